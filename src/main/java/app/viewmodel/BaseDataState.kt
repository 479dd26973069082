/*
 * Represents the states of loading paged transactions and base reference data: Loading with a
 * flag, a field-less Error, Success wrapping PagingData of transactions, and GetBaseData holding
 * currency and state lists. Each subclass overrides equals, hashCode and toString to compare by
 * content, and equals requires the exact same runtime class.
 */
package app.viewmodel

import androidx.paging.PagingData
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.basic.State
import org.midetia.domain.model.withdraw.Transaction

sealed class BaseDataState {
    class Loading(val loadingState: Boolean) : BaseDataState() {
        override fun hashCode(): Int {
            // True hashes to 1 and false to 0, so Loading(false) has the same hash as every Error.
            return if (loadingState) 1 else 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Loading

            if (loadingState != other.loadingState) return false

            return true
        }

        override fun toString(): String {
            return "Loading(loadingState=$loadingState)"
        }
    }

    class Error() : BaseDataState() {

        override fun hashCode(): Int {
            return 0
        }

        /**
         * Error has no fields, so any two Error instances are equal and all hash to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            return true
        }

        override fun toString(): String {
            // The text is fixed because Error carries no data to print.
            return "Error(code=0)"
        }


    }

    /**
     * Equality and hash come entirely from the PagingData value's own equals and hashCode.
     */
    class Success(val data: PagingData<Transaction>) : BaseDataState() {
        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Success

            if (data != other.data) return false

            return true
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }

    }

    class GetBaseData(val currencies: List<Currencies>, val states: List<State>) : BaseDataState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GetBaseData

            // List equality is ordered, so the same currencies in a different order make two
            // GetBaseData values unequal.
            if (currencies != other.currencies) return false
            if (states != other.states) return false

            return true
        }

        override fun hashCode(): Int {
            var result = currencies.hashCode()
            // The two list hashes are combined with the multiplier 31; for example, a currencies
            // hash of 2 and a states hash of 5 give 31*2+5 = 67.
            result = 31 * result + states.hashCode()
            return result
        }

        override fun toString(): String {
            return "GetBaseData(currencies=$currencies, states=$states)"
        }

    }
}
