package app.serial

import androidx.preference.f_2
import pi.d_2
import pi.l_2
import app.serial.c_2

internal interface Encoder {

    object EncoderUtils {

        @JvmStatic
        fun <T> encodeNullableSerializableValue(

            encoder: Encoder,

            serializer: d_2<T>,

            value: T?,

        ) {

            // When the descriptor's b() is true, the value goes to the serializer unmarked, even
            // when null.
            if (serializer.getDescriptor().b()) {

                @Suppress("UNCHECKED_CAST")
                encoder.encodeSerializableValue(serializer, value as T)

                return

            }

            // Otherwise a null becomes encodeNull, and a non-null value is written after
            // encodeNotNullMark; keep that order.
            if (value == null) {

                encoder.encodeNull()

            } else {

                encoder.encodeNotNullMark()

                encoder.encodeSerializableValue(serializer, value)

            }

        }

    }



    fun beginStructure(descriptor: ri.e_2): c_2



    fun encodeString(value: String)

    fun encodeBoolean(value: Boolean)

    fun encodeByte(value: Byte)

    fun encodeShort(value: Short)

    fun encodeChar(value: Char)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)



    fun encodeNotNullMark()

    fun encodeNull()



    fun <T> encodeSerializableValue(serializer: l_2<in T>, value: T)



    fun encodeInline(descriptor: ri.e_2): Encoder



    fun encodeIntElement(descriptor: ri.e_2, index: Int)

    fun beginCollection(descriptor: ri.e_2): c_2



    fun getModule(): f_2

}
