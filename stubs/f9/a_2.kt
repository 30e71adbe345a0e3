// Stand-in for the crash-report library: its native component.
package f9

interface a_2
