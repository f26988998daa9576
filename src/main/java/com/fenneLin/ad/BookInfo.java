/*
 * Holds one book record, or one ad item under other names, as plain fields with getters and
 * setters. The fields hold no state beyond the object itself, and no setter validates its input.
 * Several ad-named methods at the end read or write the same fields as the book methods. A value
 * set through one name can therefore be read back through the other. Identity comes from the name
 * field: equals and hashCode both compare it ignoring case, so instances can act as keys in
 * hash-based collections.
 */
package com.fenneLin.ad;

import android.graphics.Bitmap;

import com.fenneLin.utils.StringUtils;

import org.json.JSONObject;

public class BookInfo {
	private String title;
	private String name;
	private String author;
	private String path;
	private String description;
	private String category;
	private String source;
	private String note;
	private String url;
	private String comment;
	private String summary;
	private String coverUrl;
	private Bitmap cover;
	private String genre;
	private String publishDate;
	private String publisher;
	private String language;
	private String subtitle;
	private String[] authors;
	private String[] categories;
	private String[] tags;
	private String[] keywords;
	private String[] images;
	private String[] screenshots;
	private JSONObject extra;
	private long fileSize;
	private long updateTime;
	private int index;
	private int type;
	private int pageCount;
	private int chapterCount;
	private int rank;
	private int position;
	private int version;
	private int score;
	private int status;
	private int volume;
	/**
	 * The only field with a non-default start value: it stays 30 until setPageSize overwrites it,
	 * and that setter accepts any int, zero or negative included.
	 */
	private int pageSize = 30;
	private boolean favorite;
	private double rating;
	private double price;
	private double progress;
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public int getIndex() {
		return index;
	}
	public String getAuthor() {
		return author;
	}
	public Bitmap getCover() {
		return cover;
	}
	public String getPath() {
		return path;
	}
	/**
	 * The caller's array is stored by reference, not copied, so later changes to it show through
	 * getTags. setClickUrls writes this same field.
	 */
	public void setTags(String[] tags) {
		this.tags = tags;
	}
	/**
	 * Returns this so calls can be chained. Only setUrl, setSource, setScore, setComment,
	 * setVersion, setNote, setChapterCount, setAuthors and setType do so. The other setters return
	 * void, so a chain ends at them.
	 */
	public BookInfo setUrl(String url) {
		this.url = url;
		return this;
	}
	public String getDescription() {
		return description;
	}
	public String[] getTags() {
		return tags;
	}
	public void setName(String n) {
		this.name = n;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setImages(String[] images) {
		this.images = images;
	}
	public void setRating(double rating) {
		this.rating = rating;
	}
	public String getSummary() {
		return summary;
	}
	/**
	 * Also written by setAdId, so the last of the two calls wins.
	 */
	public BookInfo setSource(String source) {
		this.source = source;
		return this;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getGenre() {
		return genre;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public long getFileSize() {
		return fileSize;
	}
	public String[] getCategories() {
		return categories;
	}
	public void setCategories(String[] categories) {
		this.categories = categories;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public boolean isFavorite() {
		return favorite;
	}
	public int getVolume() {
		return volume;
	}
	public int getChapterCount() {
		return chapterCount;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public double getProgress() {
		return progress;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public String getLanguage() {
		return language;
	}
	public int getPosition() {
		return position;
	}
	public BookInfo setScore(int score) {
		this.score = score;
		return this;
	}
	public String[] getKeywords() {
		return keywords;
	}
	public void setPublishDate(String date) {
		this.publishDate = date;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	/**
	 * The same field is read back by getAppId.
	 */
	public BookInfo setComment(String comment) {
		this.comment = comment;
		return this;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Shared with setCInterval, so an ad interval and an update time overwrite each other.
	 */
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public String[] getScreenshots() {
		return screenshots;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public BookInfo setVersion(int version) {
		this.version = version;
		return this;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The bitmap is kept as given, with no copy made and no recycling.
	 */
	public void setCover(Bitmap cover) {
		this.cover = cover;
	}
	// Two books are equal when they are the same object, or when both have a non-empty name and
	// the names match ignoring case.
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof BookInfo)) {
			return false;
		}
		BookInfo n = (BookInfo) o;
		// An empty name on either side makes this false. A nameless book is then equal only to
		// itself through the identity check above, matching the identity-hash fallback in
		// hashCode.
		return !StringUtils.isEmpty(name) && !StringUtils.isEmpty(n.getName()) && name.equalsIgnoreCase(n.getName());
	}
	public String getNote() {
		return note;
	}
	public void setVolume(int volume) {
		this.volume = volume;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public String[] getAuthors() {
		return authors;
	}
	@Override
	public int hashCode() {
		// Keeps the equals contract: names equal ignoring case give the same hash, and an empty
		// name falls back to the identity hash. Changing the name while the object sits in a
		// HashSet or HashMap leaves it under the old hash.
		return StringUtils.isNotEmpty(name) ? caseInsensitiveHash(name) : super.hashCode();
	}
	private static int caseInsensitiveHash(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); i++) {
			// Folds each char to upper case then to lower case, the same per-char fold
			// equalsIgnoreCase uses, so case variants hash alike. For example, "Ab" and "AB" both
			// give 31*97+98 = 3105.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		}
		return h;
	}
	public String getName() {
		return name;
	}
	public JSONObject getExtra() {
		return extra;
	}
	public String getSource() {
		return source;
	}
	public String getComment() {
		return comment;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public int getStatus() {
		return status;
	}
	public String getUrl() {
		return url;
	}
	public void setScreenshots(String screenshots[]) {
		this.screenshots = screenshots;
	}
	public BookInfo setNote(String note) {
		this.note = note;
		return this;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public int getRank() {
		return rank;
	}
	public String[] getImages() {
		return images;
	}
	public int getVersion() {
		return version;
	}
	public void setExtra(JSONObject extra) {
		this.extra = extra;
	}
	public String getCategory() {
		return category;
	}
	public void setGenre(String genre) {
		this.genre = genre;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public double getPrice() {
		return price;
	}
	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}
	/**
	 * Shares the field with setMacro, so isFavorite also reports the macro flag.
	 */
	public void setFavorite(boolean fav) {
		this.favorite = fav;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public BookInfo setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
		return this;
	}
	public BookInfo setAuthors(String authors[]) {
		this.authors = authors;
		return this;
	}
	public int getScore() {
		return score;
	}
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	public BookInfo setType(int type) {
		this.type = type;
		return this;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getPublisher() {
		return publisher;
	}
	/**
	 * The same field is set by setAdPic and read through getCoverUrl.
	 */
	public void setCoverUrl(String cover) {
		coverUrl = cover;
	}
	public double getRating() {
		return rating;
	}
	public void setProgress(double progress) {
		this.progress = progress;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/*
	 * The ad item's own names over the fields above, as RewardAdLoader, RewardVideoManager and the
	 * feed loader set and read them: "ad_id" is the network's slot id (source), "source" the network
	 * (note, e.g. "snssdk"), "appid" the network's app id (comment).
	 */
	public void setAdId(String adId) {
		this.source = adId;
	}
	/**
	 * Reads note, so setNote is the only way the platform value gets set.
	 */
	public String getPlatform() {
		return note;
	}
	public String getAppId() {
		return comment;
	}
	/**
	 * Reads the same field that setType writes.
	 */
	public int getAdType() {
		return type;
	}
	/**
	 * The id is the name, so two ad items whose ids match ignoring case are equal and hash alike.
	 */
	public String getId() {
		return name;
	}
	/**
	 * Read back through getSummary.
	 */
	public void setHotActionParam(String param) {
		this.summary = param;
	}
	/**
	 * Read back through getCategory.
	 */
	public void setHotActionType(String actionType) {
		this.category = actionType;
	}
	public void setAdPic(String pic) {
		this.coverUrl = pic;
	}
	/**
	 * Read back through getScreenshots; setScreenshots writes the same field.
	 */
	public void setAdPics(String[] pics) {
		this.screenshots = pics;
	}
	public void setMacro(boolean macro) {
		this.favorite = macro;
	}
	/**
	 * Read back through getTags.
	 */
	public void setClickUrls(String[] urls) {
		this.tags = urls;
	}
	/**
	 * Read back through getRating.
	 */
	public void setAdRate(double adRate) {
		this.rating = adRate;
	}
	/**
	 * The long is stored unchanged and read back through getUpdateTime.
	 */
	public void setCInterval(long interval) {
		this.updateTime = interval;
	}
	/**
	 * Read back through getPublisher; setPublisher writes the same field.
	 */
	public void setDspChannelCode(String code) {
		this.publisher = code;
	}
}
