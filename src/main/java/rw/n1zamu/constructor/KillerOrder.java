/*
 * Holds one bounty: the name of the player who placed it and the reward they paid, both set once
 * in the constructor.
 */
package rw.n1zamu.constructor;

public class KillerOrder {
    private String senderName;
    private int reward;

    public KillerOrder(String senderName, int reward) {
        this.senderName = senderName;
        this.reward = reward;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getReward() {
        return reward;
    }
}
