package com.ixdatia.datasdk.model

class PaymentModel
