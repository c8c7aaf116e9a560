// Stand-in for the RuStore SDK's purchase states: the ones the app names.
package ru.rustore.sdk.billingclient.model.purchase;

public enum PurchaseState {
    CONFIRMED,
    CLOSED
}
