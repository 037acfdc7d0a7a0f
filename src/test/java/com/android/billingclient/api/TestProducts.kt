package com.android.billingclient.api

/** A product as Play would describe it (its JSON), for tests that stock the store's product cache. */
fun testProduct(id: String, title: String, price: String): ProductDetails = ProductDetails(
    """{"productId":"$id","type":"inapp","title":"$title","name":"$title","description":"$title",""" +
        """"skuDetailsToken":"token-$id","oneTimePurchaseOfferDetails":{"priceAmountMicros":1990000,""" +
        """"priceCurrencyCode":"USD","formattedPrice":"$price","offerIdToken":"offer-$id"}}"""
)
