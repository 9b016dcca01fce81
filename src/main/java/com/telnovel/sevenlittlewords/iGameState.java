/*
 * Declares what the game board does with one puzzle's saved state. That covers its status, and the
 * clue, solution and card texts marked DB. It also covers per-clue and per-card progress flags,
 * completion, and saving, deleting and reshuffling.
 */
package com.telnovel.sevenlittlewords;

/**
 * The saved state of one puzzle as the game board uses it. GameState2 implements it.
 */
public interface iGameState {

    void setPuzzleStatus(int nStatus);
    void setPuzzleStatus(String strStatus);
    void storeCompletedPuzzle();
    void removeCompletedPuzzle();
    void storeZoneStarted();

    String[] getDBClues();
    void setDBClues(String[] clues);
    String[] getDBSolutions();
    void setDBSolutions(String[] solutions);
    String[] getDBCardText();
    void setDBCardText(String[] cardstext);

    boolean isCompleted();
    void setComplete(boolean bComplete);
    /**
     * Progress flags are read by clue or card index; the setters take that index and the new flag.
     */
    boolean getCluesProgress(int clue);
    void setCluesProgress(int index, boolean bItem);
    boolean getCardsProgress(int card);
    void setCardsProgress(int index, boolean bItem);
    String getCardText(int card);
    int getCardTextLength();
    void setCardText(int index, String bItem);
    boolean wasUpgradedAndReset();

    void delete(String zoneNumber, String puzzleNumber);
    void save();
    boolean isSolved();
    void handleReShuffle();
}
