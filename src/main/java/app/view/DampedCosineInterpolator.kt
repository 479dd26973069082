/*
 * Makes a bounce curve: 1 minus e^(-t/decay)·cos(frequency·t), which starts at 0 and swings around
 * 1 in shrinking waves.
 */
package app.view

import android.view.animation.Interpolator

// Custom interpolator for bounce effect
class DampedCosineInterpolator(val decay: Double = 1.0, val frequency: Double = 10.0) :
    Interpolator {

    override fun getInterpolation(input: Float): Float {
        val decayedX = Math.pow(Math.E, -input / decay) * -1
        val cosinFunction = Math.cos(frequency * input)

        // At input 0 this is -1·1+1 = 0, and as input grows the decay term shrinks the swing
        // around 1.
        return (decayedX * cosinFunction + 1).toFloat()
    }

}
