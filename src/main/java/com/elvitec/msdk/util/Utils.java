/*
 * Static helpers whose only shared state is three precompiled patterns. The text helpers fit
 * together: cleanText guards against null and delegates to stripHtml, and getFirstLine splits at
 * line breaks and strips each piece. decodeHtml replaces character references and leaves the
 * markup in place, so callers choose the order of decoding and stripping. isNetworkAvailable reads
 * the Context that AppContext stores in onCreate, so it works only after that has run.
 */
package com.elvitec.msdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvitec.msdk.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network, text, date and version helpers shared by the SDK and the app.
 */
public class Utils {

    /**
     * Captures the reference without its ampersand and semicolon, so "&#65;" yields "#65".
     */
    private static final Pattern ENTITY = Pattern.compile("&(#[xX][0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    /**
     * A line ends at a line feed, at a br tag written as <br>, <br/> or <br /> in any case, or at
     * a closing p tag.
     */
    private static final Pattern LINE_BREAK = Pattern.compile("\\n|<br\\s*/?>|</p>", Pattern.CASE_INSENSITIVE);

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Markup-free, trimmed text; null gives "".
     */
    public static String cleanText(String text) {
        return text == null ? "" : stripHtml(text);
    }

    public static String formatDate(long millis) {
        // Creates a new formatter on every call, using the default locale and time zone, in
        // day.month.four-digit-year form.
        return new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            // A null text throws NullPointerException here. MD5 is a required algorithm on Java
            // platforms, so the catch serves the checked exception.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %x prints the unsigned value, so -1 becomes "ff". Every byte gives
                // two digits, and 16 bytes make 32.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields 0.
            return 0;
        }
    }

    public static float dpToPx(float dp, Context context) {
        // Example: 8dp at a density of 2.0 gives 16.0 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Replaces character references such as &amp;amp; or &amp;#171; and keeps the tags.
     */
    public static String decodeHtml(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = ENTITY.matcher(html);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String entity = matcher.group(1);
            String decoded;
            if (entity.startsWith("#x") || entity.startsWith("#X")) {
                // Example: "&#x41;" leaves "41", which parsed in base 16 is 65, giving "A". A
                // number too large for int throws NumberFormatException, and one past U+10FFFF
                // throws IllegalArgumentException from toChars.
                decoded = new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
            } else if (entity.startsWith("#")) {
                decoded = new String(Character.toChars(Integer.parseInt(entity.substring(1))));
            } else {
                // Unknown names such as "&copy;" are kept exactly as written.
                decoded = namedEntity(entity, matcher.group());
            }
            // quoteReplacement stops a decoded "$" or "\", for example from "&#36;", from being
            // read as a group reference or an escape.
            matcher.appendReplacement(result, Matcher.quoteReplacement(decoded));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static String namedEntity(String name, String whole) {
        switch (name) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00A0";
            case "laquo": return "\u00AB";
            case "raquo": return "\u00BB";
            case "ndash": return "\u2013";
            case "mdash": return "\u2014";
            case "hellip": return "\u2026";
            default: return whole;
        }
    }

    /**
     * Drops every tag and trims the text.
     */
    public static String stripHtml(String html) {
        // Removes everything from a < to the next >, so a lone "<" with no ">" stays. Character
        // references are not decoded.
        return html == null ? null : TAG.matcher(html).replaceAll("").trim();
    }

    /**
     * The first non-empty line of the text, a line ending at a line feed, a br or a closing p tag.
     */
    public static String getFirstLine(String html) {
        // Each piece is stripped separately. Example: "<p></p><p>Hello</p>" splits into "<p>" and
        // "<p>Hello"; the first strips to empty, so "Hello" is returned. Whitespace-only lines are
        // skipped because stripHtml trims.
        for (String line : LINE_BREAK.split(html)) {
            String text = stripHtml(line);
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }
}
