package com.wellebex.winner.model;

/** A security as a list of the quote screens keeps it (the index bar's indices). */
public class ErrorInfo extends EntrustOrder {
}
