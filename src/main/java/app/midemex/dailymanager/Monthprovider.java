package app.midemex.dailymanager;

/**
 * One row of a monthly summary: the month label ("Jan".."Dec"), the year and the formatted
 * income, expense and balance.
 */
public class Monthprovider {
    private String month,year,income,expense,balance;

    public Monthprovider(String month, String year, String income, String expense, String balance) {
        this.month = month;
        this.year = year;
        this.income = income;
        this.expense = expense;
        this.balance = balance;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getIncome() {
        return income;
    }

    public String getExpense() {
        return expense;
    }

    public String getBalance() {
        return balance;
    }
}
