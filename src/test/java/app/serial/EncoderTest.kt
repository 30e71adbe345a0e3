/*
 * Checks which Encoder calls encodeNullableSerializableValue makes for null and non-null values.
 * It uses a reflective proxy that records each call instead of encoding anything.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class EncoderTest {
    /**
     * The descriptor reports nullable or not, as asked. Encode and decode do nothing, since only
     * the calls reaching the encoder matter.
     */
    private class StringSerializer(nullable: Boolean) : KSerializer<String?> {
        private val base = PrimitiveSerialDescriptor("S", PrimitiveKind.STRING)
        override val descriptor: SerialDescriptor = if (nullable) object : SerialDescriptor by base {
            override val isNullable = true
        } else base
        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: String?) = Unit
        override fun deserialize(decoder: Decoder): String? = null
    }

    /**
     * Each call is logged by method name, plus its second argument in parentheses when there is
     * one. So encodeSerializableValue(serializer, "v") is logged as encodeSerializableValue(v).
     * Returning null serves the methods that have no result.
     */
    private fun recordingEncoder(calls: MutableList<String>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Encoder::class.java)) { _, m, args ->
            calls += m.name + (args?.getOrNull(1)?.let { "($it)" } ?: ""); null
        } as Encoder

    private fun encode(nullable: Boolean, value: String?): List<String> {
        val calls = mutableListOf<String>()
        Encoder.EncoderUtils.encodeNullableSerializableValue(recordingEncoder(calls), StringSerializer(nullable), value)
        return calls
    }

    @Test
    fun nullableValueIsMarkedUnlessTheDescriptorIsNullable() {
        // A null value with a nullable descriptor goes straight to the serializer. With a
        // non-nullable descriptor it becomes encodeNull. A non-null value is preceded by the
        // not-null mark.
        assertEquals(listOf("encodeSerializableValue"), encode(true, null))
        assertEquals(listOf("encodeNull"), encode(false, null))
        assertEquals(listOf("encodeNotNullMark", "encodeSerializableValue(v)"), encode(false, "v"))
    }
}
