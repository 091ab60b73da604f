package com.zennetec.sdk.rest.bodies

import d6.c_2

/**
 * The id list is required but may be empty, and it is not exposed outside the class.
 */
data class TransactionInformationRequest (
    @c_2("TransactionIds") private val transactionIds: List<String>
)
