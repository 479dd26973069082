package app.ui.adapter

import org.midetia.domain.model.miner.Miners

// Default miner click callback that does nothing
object NoOpMinerCallback : (Int, Miners) -> Unit {
    /**
     * Lets onMinerClick stay non-null before a handler is assigned.
     */
    override fun invoke(p1: Int, p2: Miners) { }
}
