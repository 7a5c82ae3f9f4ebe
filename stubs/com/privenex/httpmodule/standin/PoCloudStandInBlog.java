/*
 * The blog area of the cloud stand-in (see PoCloudStandInServer): stands for the product's blog,
 * whose feed the home reads for news (PoRssNewNotice). Serves an RSS 2.0 feed (/blog/rss) of the
 * posts it keeps, newest first: none at the start; a test adds one with addBlogPost.
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

class PoCloudStandInBlog implements PoCloudStandInServer.Area {

    static final String FEED_PATH = "/blog/rss";

    private static class Post {
        String title;
        String link;
        Date date;
    }

    private final List<Post> mPosts = new ArrayList<>();

    /** A post; its link is its guid too. */
    void addPost(String title, String link, Date date) {
        Post post = new Post();
        post.title = title;
        post.link = link;
        post.date = date;
        mPosts.add(post);
        mPosts.sort(Comparator.comparing((Post p) -> p.date).reversed());
    }

    @Override
    public Reply answer(Call call) {
        if (!call.path.equals(FEED_PATH))
            return null;
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        rfc822.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder feed = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                + "<title>Blog</title><link>" + FEED_PATH + "</link><description>News of the product</description>");
        for (Post post : mPosts)
            feed.append("<item><title>").append(escape(post.title)).append("</title><link>").append(escape(post.link))
                    .append("</link><guid>").append(escape(post.link)).append("</guid><pubDate>")
                    .append(rfc822.format(post.date)).append("</pubDate></item>");
        Reply reply = new Reply();
        reply.file = feed.append("</channel></rss>").toString().getBytes(StandardCharsets.UTF_8);
        reply.fileType = "application/rss+xml; charset=utf-8";
        return reply;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
