// Stand-in for the mCalendarView library, which no registry here serves.
package sun.bob.mcalendarview;

/**
 * How a marked date is drawn: its cell gets the colour.
 */
public class MarkStyle {
    public static String text;
    final int color;

    public MarkStyle(int style, int color) {
        this.color = color;
    }
}
