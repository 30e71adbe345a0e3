// Stand-in for a library listener type (he.i_2.b_2).
package he

class i_2 {
    interface b_2
}
