/*
 * Data for one menu entry: its own id and a parent id, an icon and a caption as resource ids, a
 * detail caption, a status, and, for settings entries, an enum name kept as text. Three
 * constructors cover plain entries, settings entries and entries with their own detail text; the
 * other fields have plain getters and setters. The nested EnumMenuStatus turns stored strings back
 * into statuses.
 */
package com.solvira.clocks.e;

public class MenuElementData {

	// Data members
	private int levelId;
	private int levelParentId;
	// Link to the graphic icon data
	private int resourceIcon;
	// Link to the text data. Text is used with resource (like
	// require_caption_lesson1)
	private int resourceString;
	// Detail string. Like number of stars earned
	private int resourceStringDetail;
	// Status of the menu element
	private EnumMenuStatus menuStatus;
	
	// Special field on specifically used enum value like app status or locker status
	private String strEnumValue;

	/**
	 * Detail text defaults to R.string.empty_string and strEnumValue stays null, so
	 * getStrEnumValue returns null for entries built here.
	 */
	public MenuElementData(int levelId, int levelParentId, int resourceIcon,
			int resourceString, EnumMenuStatus menuStatus) {
		this.levelId = levelId;
		this.levelParentId = levelParentId;
		this.resourceIcon = resourceIcon;
		this.resourceString = resourceString;
		this.menuStatus = menuStatus;
		this.resourceStringDetail = R.string.empty_string;
	};

	// Constructor used to process data about settings
	public MenuElementData(int levelId, int levelParentId, int resourceIcon,
			int resourceString, String strEnumValue) {
		this.levelId = levelId;
		this.levelParentId = levelParentId;
		this.resourceIcon = resourceIcon;
		this.resourceString = resourceString;
		// Settings entries carry no menu status, so NONE is set instead of a status such as LOCKED
		// or UNTOUCHED.
		this.menuStatus = EnumMenuStatus.NONE;
		this.resourceStringDetail = R.string.empty_string;
		this.strEnumValue = strEnumValue;
	}
	
	/**
	 * Same as the first constructor but with an explicit detail string resource, such as one
	 * naming earned stars; strEnumValue stays null.
	 */
	public MenuElementData(int levelId, int levelParentId, int resourceIcon,
			int resourceString, int resourceStringDetail, EnumMenuStatus menuStatus) {
		this.levelId = levelId;
		this.levelParentId = levelParentId;
		this.resourceIcon = resourceIcon;
		this.resourceString = resourceString;
		this.menuStatus = menuStatus;
		this.resourceStringDetail = resourceStringDetail;
	}

	
	public int getLevelId() {
		return levelId;
	}

	public void setLevelId(int levelId) {
		this.levelId = levelId;
	}

	public int getLevelParentId() {
		return levelParentId;
	}

	public void setLevelParentId(int levelParentId) {
		this.levelParentId = levelParentId;
	}

	public int getResourceIcon() {
		return resourceIcon;
	}

	public void setResourceIcon(int resourceIcon) {
		this.resourceIcon = resourceIcon;
	}

	public int getResourceString() {
		return resourceString;
	}

	public void setResourceString(int resourceString) {
		this.resourceString = resourceString;
	}

	public int getResourceStringDetail() {
		return resourceStringDetail;
	}

	public void setResourceStringDetail(int resourceStringDetail) {
		this.resourceStringDetail = resourceStringDetail;
	}

	public EnumMenuStatus getMenuStatus() {
		return menuStatus;
	}

	public void setMenuStatus(EnumMenuStatus menuStatus) {
		this.menuStatus = menuStatus;
	}

	/**
	 * strEnumValue is left out of this text.
	 */
	@Override
	public String toString() {
		return "MenuElementData [levelId=" + levelId + ", levelParentId="
				+ levelParentId + ", resourceIcon=" + resourceIcon
				+ ", resourceString=" + resourceString + ", resourceStringDetail"
				+ resourceStringDetail + ", menuStatus=" + menuStatus + "]";
	}

	// Enum for Menu element status
	public enum EnumMenuStatus {
		// Item is locked by payment
		LOCKED,
		// Item is completed
		COMPLETED,
		// Item is untouched; not yet processed
		UNTOUCHED,
		// Item is processed but not completed; lesson was cancelled
		UNCOMPLED,
		// Status is not used on menu; it is only required for 
		// irregular data processing
		NONE;
		
		/**
		 * valueOf matches exact constant names, so COMPLETED gives COMPLETED, while completed, an
		 * unknown name or null throws and is caught, giving UNTOUCHED; a bad stored value
		 * therefore shows as untouched instead of failing.
		 */
		public static EnumMenuStatus toEnumValue(String myEnumString) {
			try {
				return valueOf(myEnumString);
			} catch (Exception ex) {
				return UNTOUCHED;
			}
		}		
	}

	public String getStrEnumValue() {
		return strEnumValue;
	}

	public void setStrEnumValue(String strEnumValue) {
		this.strEnumValue = strEnumValue;
	}
}
/* =============== *
 *   End of File   *
 * =============== */
