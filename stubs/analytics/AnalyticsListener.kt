// Stand-in for the media player library: the analytics listener type.
package analytics

interface AnalyticsListener
