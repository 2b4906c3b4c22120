/*
 * Holds one leaderboard row as handed to the list adapter. Every field is fixed at construction
 * except position, which the constructor sets from its last argument and callers may change later.
 */
package app.leaderboard;

public final class LeaderboardEntry
{
    public final int userId;
    public final String username;
    public final int rank;
    public final long points;
    public final int prizeAmount;
    public final String note;
    public int position;

    public LeaderboardEntry(int id, String name, int rank, long score, int prize, String note, int position)
    {
        this.position = 0;
        this.userId = id;
        this.username = name;
        this.rank = rank;
        this.points = score;
        this.prizeAmount = prize;
        this.note = note;
        this.position = position;
    }
}
