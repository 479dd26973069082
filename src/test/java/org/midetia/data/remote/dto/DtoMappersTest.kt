/*
 * Parses server-shaped JSON into DTOs with lenient Gson and checks the domain mappers toMiner and
 * toIncome. These are plain JUnit tests with no app host, so they run without Android. Each JSON
 * string carries every field so that Gson fills the whole DTO.
 */
package org.midetia.data.remote.dto

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.midetia.data.remote.dto.income.IncomeDto
import org.midetia.data.remote.dto.income.toIncome
import org.midetia.data.remote.dto.miner.MinerDto
import org.midetia.data.remote.dto.miner.toMiner

/** JSON bodies shaped as the server sends them, read with the app's lenient Gson. */
class DtoMappersTest {

    private val gson = GsonBuilder().setLenient().create()

    @Test
    fun minerWithSharesMapsToTheDomainMiner() {
        val json = """{"name":"rig-1","description":null,"hashrate":120.5,"currency":2,"username":"u1",
            "worker":"w","is_active":true,"additional_data":null,"history":[],"valid_shares":40,
            "stale_shares":2,"invalid_shares":1,"company_id":null,"id":7,"owner_id":3,
            "created":"2024-05-01T10:00:00.000","modified":"2024-05-01T11:00:00.000",
            "calculated_hashrate":118.0,"average_hashrate":119.0,"owner":null,
            "shares":[{"share":"s","valid_count":10,"stale_count":1,"invalid_count":0,"is_settled":true,
            "value":11,"created":"2024-05-01T10:00:00.000","id":70,"miner_id":7,"owner_id":3}]}"""

        // Snake_case JSON names reach camelCase domain fields, so valid_shares becomes
        // validShares.
        val miner = gson.fromJson(json, MinerDto::class.java).toMiner()

        assertEquals(40, miner.validShares)
        assertEquals(2, miner.staleShares)
        assertEquals(null, miner.companyId)
        assertEquals(118.0, miner.calculatedHashrate, 0.0)
        assertEquals(1, miner.shares.size)
        // The nested share list is mapped too, keeping its counts and its miner_id.
        assertEquals(10, miner.shares[0].validCount)
        assertEquals(7, miner.shares[0].minerId)
    }

    @Test
    fun incomeIsAnInnerTransferOnlyWhenItCarriesAWithdrawId() {
        // Only additional_data varies. The other fields stay fixed in each call.
        fun income(additional: String) = gson.fromJson(
            """{"additional_data":$additional,"currency":2,"id":1,"value":0.5,
               "income_datetime":"2024-05-01T10:00:00.000"}""", IncomeDto::class.java).toIncome()

        val transfer = income("""{"withdraw_id":12,"details":"transfer","from_user_id":4}""")
        // A withdraw_id in additional_data marks an inner transfer.
        assertTrue(transfer.isInnerTransfer)
        assertEquals("2024-05-01T10:00:00.000", transfer.incomeDateTime)
        // A null withdraw_id is not a transfer.
        assertFalse(income("""{"withdraw_id":null,"details":"mining"}""").isInnerTransfer)
        // A null additional_data also gives false rather than a failure.
        assertFalse(income("null").isInnerTransfer)
    }
}
