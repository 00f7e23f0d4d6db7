// Stand-in for Vault's answer to a transaction: whether it went through.
package net.milkbowl.vault.economy;

/**
 * Success flag only; Vault's also carries amount, balance and error.
 */
public record EconomyResponse(boolean transactionSuccess) {
}
