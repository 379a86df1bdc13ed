/*
 * Lets a view or a layout params object store style values by name. Each default setter writes
 * into one of two maps that the implementer supplies: numbers, whether int, float or boolean, go
 * in as Float, and text goes in as String. Nothing here is applied to drawing or layout; readers
 * look values up by name, as getSpacing does. Because the String and numeric overloads write to
 * different maps, one attribute can hold a number and a text at the same time.
 */
package com.dorrobex.widget;

import com.dorrobex.style.ElementStyle;

import java.util.Map;

// ElementStyle kept in two maps: numbers as float under the attribute's name, strings apart.
// Shared by ElementLayout and its LayoutParams; a View's own methods (setX, setAlpha,
// getHeight, ...) take precedence on ElementLayout.
public interface ElementAttributes extends ElementStyle {

    /**
     * Must return the same mutable map on every call, since the setters write into it directly and
     * a fresh map would lose the value.
     */
    Map<String, Float> numericAttributes();

    Map<String, String> stringAttributes();

    /**
     * Private interface helpers shared by the defaults; a later put under the same name replaces
     * the earlier value.
     */
    private void num(String name, float value) {
        numericAttributes().put(name, value);
    }

    private void str(String name, String value) {
        stringAttributes().put(name, value);
    }

    default void setFlex(float flex) { num("flex", flex); }
    default void setScaleX(float scaleX) { num("scaleX", scaleX); }
    default void setScaleY(float scaleY) { num("scaleY", scaleY); }
    default void setX(float x) { num("x", x); }
    default void setY(float y) { num("y", y); }
    default void setAlpha(float alpha) { num("alpha", alpha); }
    default void setRotation(float rotation) { num("rotation", rotation); }
    /**
     * isVisible and isEditable give fixed answers here and do not read the maps; ElementLayout
     * overrides isVisible with the view's real state.
     */
    default boolean isVisible() { return true; }
    default void setBorderWidth(float borderWidth) { num("borderWidth", borderWidth); }
    default void setContentDescription(String contentDescription) { str("contentDescription", contentDescription); }
    default boolean isEditable() { return false; }
    /**
     * A boolean is stored as 1 or 0 under enabled.
     */
    default void setEnabled(boolean enabled) { num("enabled", enabled ? 1 : 0); }
    default void setGravity(float gravity) { num("gravity", gravity); }
    /**
     * This writes only the string map, so a gravity set earlier as a number stays in place and
     * neither value clears the other.
     */
    default void setGravity(String gravity) { str("gravity", gravity); }
    /**
     * An int is widened to float, so large values lose low bits: 16777217 is stored as 16777216.
     */
    default void setGravity(int gravity) { num("gravity", gravity); }
    default void setHint(float hint) { num("hint", hint); }
    default void setHint(String hint) { str("hint", hint); }
    default void setHint(int hint) { num("hint", hint); }
    default void setSpacing(float spacing) { num("spacing", spacing); }
    default void setSpacing(String spacing) { str("spacing", spacing); }
    default void setTint(float tint) { num("tint", tint); }
    default void setTint(String tint) { str("tint", tint); }
    default void setFontFamily(String fontFamily) { str("fontFamily", fontFamily); }
    default void setFontSize(float fontSize) { num("fontSize", fontSize); }
    default void setIndent(float indent) { num("indent", indent); }
    default void setIndent(String indent) { str("indent", indent); }
    default void setIndent(int indent) { num("indent", indent); }
    default void setJustify(float justify) { num("justify", justify); }
    default void setJustify(String justify) { str("justify", justify); }
    default void setJustify(int justify) { num("justify", justify); }
    default void setKeyline(float keyline) { num("keyline", keyline); }
    default void setKeyline(String keyline) { str("keyline", keyline); }
    default void setKeyline(int keyline) { num("keyline", keyline); }
    default void setLineSpacing(float lineSpacing) { num("lineSpacing", lineSpacing); }
    default void setLineSpacing(String lineSpacing) { str("lineSpacing", lineSpacing); }
    default void setLineSpacing(int lineSpacing) { num("lineSpacing", lineSpacing); }
    default void setMargin(float margin) { num("margin", margin); }
    default void setMargin(String margin) { str("margin", margin); }
    default void setMargin(int margin) { num("margin", margin); }
    default void setNoteText(float noteText) { num("noteText", noteText); }
    default void setNoteText(String noteText) { str("noteText", noteText); }
    default void setNoteText(int noteText) { num("noteText", noteText); }
    default void setOffset(float offset) { num("offset", offset); }
    default void setOffset(String offset) { str("offset", offset); }
    default void setOffset(int offset) { num("offset", offset); }
    default void setPadding(float padding) { num("padding", padding); }
    default void setPadding(String padding) { str("padding", padding); }
    default void setPadding(int padding) { num("padding", padding); }
    default void setQuality(float quality) { num("quality", quality); }
    default void setQuality(String quality) { str("quality", quality); }
    default void setQuality(int quality) { num("quality", quality); }
    default void setRadius(float radius) { num("radius", radius); }
    default void setRadius(String radius) { str("radius", radius); }
    default void setUnit(float unit) { num("unit", unit); }
    default void setWeight(float weight) { num("weight", weight); }
    default void setDataSource(String dataSource) { str("dataSource", dataSource); }
    default void setEventName(String eventName) { str("eventName", eventName); }
    default void setElevation(float elevation) { num("elevation", elevation); }
    default void setTranslationZ(float translationZ) { num("translationZ", translationZ); }
    default void setZ(float z) { num("z", z); }
    /**
     * Does nothing by default, and no setter here calls it.
     */
    default void refresh() { }

    // The "spacing" number, -1 when unset.
    default int getSpacing() {
        // Only the numeric map is read, so setSpacing("12") leaves this at -1, and a stored 12.7
        // truncates to 12.
        Float spacing = numericAttributes().get("spacing");
        return spacing != null ? spacing.intValue() : -1;
    }
}
