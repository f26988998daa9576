/*
 * Builds share payloads from the app's model records and hands them to the Umeng ShareAction, with
 * one public static method per kind of content. Each share method creates a ShareAction for the
 * activity, sets the target platform, attaches either plain text or media made by a private
 * builder, sets the listener and calls share(). The builders throw IllegalArgumentException on a
 * null record. Because Java evaluates that builder argument before withMedia runs, a rejected
 * record stops the chain before share() is reached. No state is kept between calls. showShareBoard
 * instead opens a bottom panel of caller-chosen platforms.
 */
package com.game.cytk.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.game.cytk.model.ContentRecord;
import com.game.cytk.model.SummaryRecord;
import com.game.cytk.model.ExtendedRecord;
import com.game.cytk.model.DetailedRecord;
import com.game.cytk.model.SingleValueHolder;
import com.game.cytk.model.CategorizedMediaItem;
import com.game.cytk.model.RecordSnapshot;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * 友盟分享
 */
public class ShareUtils {
    /**
     * 分享图片
     */
    public static void shareImage(final Activity activity, SHARE_MEDIA shareMedia, com.game.cytk.model.MediaItem mediaItem, UMShareListener listener) {

        // buildImage also throws when the item has none of the image sources it checks, so an
        // empty item never reaches share().
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(buildImage(activity, mediaItem))
                .setCallback(listener)
                .share();
    }

    /**
     * 分享视频
     */
    public static void shareVideo(final Activity activity, SHARE_MEDIA shareMedia, ContentRecord videoMediaItem, UMShareListener listener) {

        // The video payload's fields come from ContentRecord as mapped in buildVideo, not by field
        // name.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(buildVideo(activity, videoMediaItem))
                .setCallback(listener)
                .share();
    }

    /**
     * 分享音乐
     */
    public static void shareMusic(final Activity activity, SHARE_MEDIA shareMedia, RecordSnapshot musicMediaItem, UMShareListener listener) {

        // The music payload's address, cover, description and target come from the RecordSnapshot
        // fields mapped in buildMusic.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(buildMusic(activity, musicMediaItem))
                .setCallback(listener)
                .share();
    }

    /**
     * 分享链接
     */
    public static void shareWeb(final Activity activity, SHARE_MEDIA shareMedia, SummaryRecord webMediaItem, UMShareListener listener) {

        // Uses the same field mapping as showShareBoard, so title must hold the link and url the
        // displayed title.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(buildWeb(activity, webMediaItem))
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图片和文字
     */
    public static void shareMediaWithText(final Activity activity, SHARE_MEDIA shareMedia, CategorizedMediaItem webMediaItem, UMShareListener listener) {
        // A null webMediaItem fails here with NullPointerException at getCategory, before
        // buildImage's null check runs. The category string becomes the text shown beside the
        // image.
        new ShareAction(activity).setPlatform(shareMedia)
                .withText(webMediaItem.getCategory())
                .withMedia(buildImage(activity, webMediaItem))
                .setCallback(listener)
                .share();
    }

    /**
     * 分享纯文本
     */
    public static void shareText(final Activity activity, SHARE_MEDIA shareMedia, String text, UMShareListener listener) {

        // There is no null check on text here, unlike shareTextMedia, so the value goes to
        // withText unchanged.
        new ShareAction(activity).setPlatform(shareMedia)
                .withText(text)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享微信小程序
     */
    public static void shareWxMin(final Activity activity, SHARE_MEDIA shareMedia, DetailedRecord wxMinMediaItem, UMShareListener listener) {

        // The mini-program fields, including its path and user name, come from DetailedRecord as
        // mapped in buildWxMin.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(buildWxMin(activity, wxMinMediaItem))
                .setCallback(listener)
                .share();
    }

    /**
     * 分享QQ小程序
     */
    public static void shareQQMini(final Activity activity, SHARE_MEDIA shareMedia, ExtendedRecord qqMinMediaItem, UMShareListener listener) {

        // Fields come from ExtendedRecord, where token becomes the mini-app id rather than a user
        // name.
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(buildQQMini(activity, qqMinMediaItem))
                .setCallback(listener)
                .share();
    }

    //自定义分享面板
    public static void showShareBoard(final Activity activity, SHARE_MEDIA[] arr, UMShareListener listener) {
        // No platform is set on this action; the user picks one from arr on the board, and
        // open(config) is called instead of share().
        ShareAction shareAction = new ShareAction(activity);
        ShareBoardConfig config = new ShareBoardConfig();
        // Places the share board at the bottom of the screen.
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        // This content is fixed and does not depend on the caller. Field roles follow buildWeb:
        // title is the target, url the title, code the thumbnail, author the description.
        SummaryRecord webMediaItem = new SummaryRecord();
        webMediaItem.title = "https://image.baidu.com/";
        webMediaItem.url = "百度图片";
        webMediaItem.author = "asfasf a";
        webMediaItem.code = "https://image.baidu.com/search/albumsdetail?tn=albumsdetail&word=%E6%B8%90%E5%8F%98%E9%A3%8E%E6%A0%BC%E6%8F%92%E7%94%BB&fr=albumslist&album_tab=%E8%AE%BE%E8%AE%A1%E7%B4%A0%E6%9D%90&album_id=409&rn=30";
        shareAction
                .setDisplayList(arr)
                .withMedia(buildWeb(activity, webMediaItem))
                .setCallback(listener)
                .open(config);
    }

    /**
     * Uses the first image source that is present, in this order: a non-empty title, a nonzero
     * pages value (passed to the int overload), then file, then thumbnail. For example, with title
     * "", pages 0 and file set, the file is used and the thumbnail is ignored.
     */
    private static UMImage buildImage(Context context, com.game.cytk.model.MediaItem imageMediaItem) {
        // Every branch either assigns this or throws, so the method never returns null.
        UMImage uMImage = null;
        if (imageMediaItem == null) {
            throw new IllegalArgumentException("ImageMedia is null");
        } else if (!TextUtils.isEmpty(imageMediaItem.getTitle())) {
            uMImage = new UMImage(context, imageMediaItem.getTitle());
        } else if (imageMediaItem.getPages() != 0) {
            uMImage = new UMImage(context, imageMediaItem.getPages());
        } else if (imageMediaItem.getFile() != null) {
            uMImage = new UMImage(context, imageMediaItem.getFile());
        } else if (imageMediaItem.getThumbnail() != null) {
            uMImage = new UMImage(context, imageMediaItem.getThumbnail());
        } else {
            throw new IllegalArgumentException("ImageMedia data is invalid");
        }
        return uMImage;
    }

    private static UMusic buildMusic(Context context, RecordSnapshot musicMediaItem) {
        if (musicMediaItem == null) {
            throw new IllegalArgumentException("MusicMedia is null");
        }

        // Only the record is checked for null; its individual fields are passed to the library as
        // they are.
        UMusic uMusic = new UMusic(musicMediaItem.url);
        //音乐歌名
        uMusic.setTitle(musicMediaItem.title);
        //音乐封面
        uMusic.setThumb(new UMImage(context, musicMediaItem.subtitle));
        //音乐描述
        uMusic.setDescription(musicMediaItem.author);
        //音乐的播放url
        uMusic.setmTargetUrl(musicMediaItem.category);
        return uMusic;
    }

    private static UMVideo buildVideo(Context context, ContentRecord videoMediaItem) {
        if (videoMediaItem == null) {
            throw new IllegalArgumentException("VideoMedia is null");
        }
        // title is the video address, url becomes the title, and code is the thumbnail source.
        UMVideo video = new UMVideo(videoMediaItem.title);
        video.setTitle(videoMediaItem.url);

        // A new UMImage is built from code on each call, so the thumbnail source is read at share
        // time.
        video.setThumb(new UMImage(context, videoMediaItem.code));
        video.setDescription(videoMediaItem.author);
        return video;
    }

    private static UMWeb buildWeb(Context context, SummaryRecord webMediaItem) {
        if (webMediaItem == null) {
            throw new IllegalArgumentException("WebMedia is null");
        }
        // title is the page the share opens; url is its title, code the thumbnail source, and
        // author the description.
        UMWeb web = new UMWeb(webMediaItem.title);
        web.setTitle(webMediaItem.url);
        // The thumbnail is built from code through the UMImage constructor that takes a string.
        web.setThumb(new UMImage(context, webMediaItem.code));
        web.setDescription(webMediaItem.author);
        return web;
    }

    /**
     * The mapping matches buildQQMini: title is the constructor argument, name the thumbnail, url
     * the title, author the description and type the path. The only difference is that token
     * becomes the user name here.
     */
    private static UMMin buildWxMin(Context context, DetailedRecord wxMinMediaItem) {
        if (wxMinMediaItem == null) {
            throw new IllegalArgumentException("WxMinMedia is null");
        }
        UMMin uMMin = new UMMin(wxMinMediaItem.title);
        uMMin.setThumb(new UMImage(context, wxMinMediaItem.name));
        uMMin.setTitle(wxMinMediaItem.url);
        uMMin.setDescription(wxMinMediaItem.author);
        uMMin.setPath(wxMinMediaItem.type);
        uMMin.setUserName(wxMinMediaItem.token);
        return uMMin;
    }

    private static UMQQMini buildQQMini(Context context, ExtendedRecord qqMinMediaItem) {
        if (qqMinMediaItem == null) {
            throw new IllegalArgumentException("QQMiniMedia is null");
        }
        UMQQMini uMQQMini = new UMQQMini(qqMinMediaItem.title);
        uMQQMini.setThumb(new UMImage(context, qqMinMediaItem.name));
        uMQQMini.setTitle(qqMinMediaItem.url);
        uMQQMini.setDescription(qqMinMediaItem.author);
        // token supplies the QQ mini-app id, whereas buildWxMin sends the same field as a user
        // name.
        uMQQMini.setMiniAppId(qqMinMediaItem.token);
        uMQQMini.setPath(qqMinMediaItem.type);
        return uMQQMini;
    }

    /**
     * Unlike shareText, this checks for a null holder and throws IllegalArgumentException before
     * any ShareAction is created. The value field is sent as the plain-text body.
     */
    public static void shareTextMedia(Activity content, SHARE_MEDIA shareMedia, SingleValueHolder textMedia, UMShareListener listener) {
        if (textMedia == null) {
            throw new IllegalArgumentException("TextMedia is null");
        }
        new ShareAction(content).setPlatform(shareMedia)
                .withText(textMedia.value)
                .setCallback(listener)
                .share();
    }
}
