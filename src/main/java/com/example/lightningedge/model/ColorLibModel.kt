package com.example.lightningedge.model

/**
 * A row of table `colors`: one colour palette of the library.
 */
data class ColorLibModel(val id: Long = 0, val colors: ColorsArrayModel?)
