/*
 * Help text for the reports and charts screen, set in the constructor for InfoDisplay to show.
 */
package app.midemex.dailymanager;

/**
 * Help for the reports and charts.
 */
public class chartinfo extends InfoDisplay {
    public chartinfo() {
        text = "Pick the report, and the month or year, in the list at the top.\n\n"
                + "Each pie chart shows how much each category takes of the total for that period. "
                + "When there are many categories they are spread over several charts.\n\n"
                + "Only periods that have entries can be picked.";
    }
}
