/*
 * Declares the encoder contract: primitive writes, null and not-null marks, structures,
 * collections, inline values and nested serializers. The EncoderUtils helper decides whether a
 * nullable value is handled by the serializer itself or framed by an explicit marker.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

internal interface Encoder {

    object EncoderUtils {

        /**
         * With a non-nullable descriptor, null becomes a lone encodeNull. A non-null value is
         * written as encodeNotNullMark followed by the value, so the mark must always come before
         * the value.
         */
        @JvmStatic
        fun <T> encodeNullableSerializableValue(

            encoder: Encoder,

            serializer: KSerializer<T>,

            value: T?,

        ) {

            // When the descriptor is nullable, the value goes to the serializer unmarked, even
            // when null.
            if (serializer.descriptor.isNullable) {

                // The unchecked cast lets null through, so the nullable serializer must be able to
                // write null itself.
                @Suppress("UNCHECKED_CAST")
                encoder.encodeSerializableValue(serializer, value as T)

                return

            }

            if (value == null) {

                encoder.encodeNull()

            } else {

                encoder.encodeNotNullMark()

                encoder.encodeSerializableValue(serializer, value)

            }

        }

    }



    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder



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



    fun <T> encodeSerializableValue(serializer: SerializationStrategy<in T>, value: T)



    fun encodeInline(descriptor: SerialDescriptor): Encoder



    fun encodeIntElement(descriptor: SerialDescriptor, index: Int)

    fun beginCollection(descriptor: SerialDescriptor): CompositeEncoder



    fun getModule(): SerializersModule

}
