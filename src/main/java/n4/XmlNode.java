package n4;

public final class XmlNode {
    public enum Attribute {
        UNKNOWN;

        /** Never null: a name that matches no constant gives UNKNOWN. */
        public static Attribute fromString(String name) {
            for (Attribute attribute : values()) {
                if (attribute.name().equalsIgnoreCase(name)) {
                    return attribute;
                }
            }
            return UNKNOWN;
        }
    }
}
