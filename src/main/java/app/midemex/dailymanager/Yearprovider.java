package app.midemex.dailymanager;

/**
 * One row of a yearly summary: the year and its formatted income, expense and balance.
 */
public class Yearprovider {
    private String year,income,expense,balance;

    public Yearprovider(String year, String income, String expense, String balance) {
        this.year = year;
        this.income = income;
        this.expense = expense;
        this.balance = balance;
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
