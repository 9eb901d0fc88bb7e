package com.zaltevia.social.game;

/**
 * A player of a game service, with his score on a leaderboard when loaded from one.
 */
public class GamePlayer {

    public String id;
    public String iconUri;
    public String score;
    String name;

    public GamePlayer(String id, String name, String iconUri, String score) {
        this.id = id;
        this.name = name;
        this.iconUri = iconUri;
        this.score = score;
    }

    public String getNickName() {
        return name;
    }
}
