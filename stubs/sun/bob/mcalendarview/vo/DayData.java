// Stand-in for the mCalendarView library, which no registry here serves.
package sun.bob.mcalendarview.vo;

/**
 * The day a calendar cell shows; this app's cell ignores it.
 */
public class DayData {
}
