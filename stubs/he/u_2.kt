// Stand-in for a library listener type (he.u_2.b_2).
package he

class u_2 {
    interface b_2
}
