package app.midemex.dailymanager;

/**
 * Moves money from an account to the income/expense book: a "Debit" row in the
 * account and an Income "Account Transfer" row in the book. The screen is ietocd's.
 */
public class cdtoie extends ietocd {
    public cdtoie() {
        toAccount = false;
    }
}
