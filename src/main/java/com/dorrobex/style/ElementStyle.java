/*
 * Declares the contract for styling one element. Most of it is setters covering position, scale,
 * rotation, opacity, text, layout, depth and event or data bindings. Many properties take float,
 * String or int overloads, and a few getters read state back. No implementation is shown, so how
 * each value is applied is left to the implementing class.
 */
package com.dorrobex.style;

public interface ElementStyle {

	public void setScaleX(float scaleX);

	public void setScaleY(float scaleY);

	public void setX(float x);

	public void setY(float y);

	public void setAlpha(float alpha);

	public void setRotation(float rotation);

	/**
	 * Visibility, height and editability can be read here, but this interface declares no setter
	 * for any of them.
	 */
	public boolean isVisible();

	public void setBorderWidth(float borderWidth);

	public int getHeight();

	public void setContentDescription(String contentDescription);

	public boolean isEditable();

	public void setEnabled(boolean enabled);

	/**
	 * Gravity, like many properties below, has float, String and int forms; each implementation
	 * decides how each form is read.
	 */
	public void setGravity(float gravity);

	public void setGravity(String gravity);

	public void setGravity(int gravity);

	public void setHint(float hint);

	public void setHint(String hint);

	public void setHint(int hint);

	public void setSpacing(float spacing);

	public void setSpacing(String spacing);

	/**
	 * Returns int, while spacing can only be set as float or String, so no setter takes the type
	 * this getter gives back.
	 */
	public int getSpacing();

	public void setTint(float tint);

	public void setTint(String tint);

	public void setFontFamily(String fontFamily);

	public void setFontSize(float fontSize);

	public void setIndent(float indent);

	public void setIndent(String indent);

	public void setIndent(int indent);

	public void setJustify(float justify);

	public void setJustify(String justify);

	public void setJustify(int justify);

	public void setKeyline(float keyline);

	public void setKeyline(String keyline);

	public void setKeyline(int keyline);

	public void setLineSpacing(float lineSpacing);

	public void setLineSpacing(String lineSpacing);

	public void setLineSpacing(int lineSpacing);

	public void setMargin(float margin);

	public void setMargin(String margin);

	public void setMargin(int margin);

	public void setNoteText(float noteText);

	public void setNoteText(String noteText);

	public void setNoteText(int noteText);

	public void setOffset(float offset);

	public void setOffset(String offset);

	public void setOffset(int offset);

	public void setPadding(float padding);

	public void setPadding(String padding);

	public void setPadding(int padding);

	public void setQuality(float quality);

	public void setQuality(String quality);

	public void setQuality(int quality);

	public void setRadius(float radius);

	public void setRadius(String radius);

	public void setUnit(float unit);

	public void setWeight(float weight);

	public void setDataSource(String dataSource);

	public void setEventName(String eventName);

	/**
	 * Elevation, translation Z and Z are three separate setters; how they combine is up to the
	 * implementation.
	 */
	public void setElevation(float elevation);

	public void setTranslationZ(float translationZ);

	public void setZ(float z);

	/**
	 * Takes no arguments and returns nothing, and the interface fixes no order between it and the
	 * setters.
	 */
	public void refresh();
}
