/*
 * Turns one WebVTT cue's markup into styled text and applies a settings line to a cue object.
 * Settings are matched one name:value pair at a time; unknown names and unparsable numbers leave
 * the cue unchanged. Markup is scanned left to right with a stack of open tags, and each tag
 * remembers where its text began, so that closing it, or reaching the end, spans exactly the text
 * written since.
 */
package webvtt;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.google.android.gms.internal.ads.e3_2;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebvttCues {
    // One cue setting, name:value.
    private static final Pattern SETTING = Pattern.compile("(\\S+?):(\\S+)");
    /**
     * These four named references are decoded; any other name is kept verbatim, e.g. "&foo;" stays
     * "&foo;".
     */
    private static final Map<String, String> ENTITIES = Map.of("amp", "&", "lt", "<", "gt", ">", "nbsp", "\u00A0");

    public static void parseSettings(String settings, e3_2 cue) {
        Matcher matcher = SETTING.matcher(settings);
        while (matcher.find()) {
            String value = matcher.group(2);
            try {
                switch (matcher.group(1)) {
                    case "line":
                        cue.line = number(value);
                        break;
                    case "position":
                        cue.position = number(value);
                        break;
                    case "size":
                        cue.size = number(value);
                        break;
                    case "align":
                        cue.align = value;
                        break;
                }
            } catch (NumberFormatException e) {
                // A malformed setting is passed over, as WebVTT asks.
            }
        }
    }

    // The number before any ",alignment" suffix, without its percent sign.
    private static float number(String value) {
        int comma = value.indexOf(',');
        // The percent sign is stripped, not divided out, so "50%" gives 50; a non-number throws
        // NumberFormatException, which the caller skips.
        return Float.parseFloat((comma < 0 ? value : value.substring(0, comma)).replace("%", ""));
    }

    // The cue text, with b, i and u tags as spans, other tags dropped and entities decoded.
    public static CharSequence parseText(String id, String markup, List styles) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        ArrayDeque<Object[]> open = new ArrayDeque<>();
        int i = 0;
        while (i < markup.length()) {
            char c = markup.charAt(i);
            // For a tag the end is the next '>', for an entity the next ';'. indexOf gives -1 when
            // there is none, and the character is then copied as plain text.
            int end = markup.indexOf(c == '<' ? '>' : ';', i);
            if (c == '<' && end > 0) {
                String tag = markup.substring(i + 1, end);
                if (!tag.startsWith("/")) {
                    // Only the name before a space or dot is kept: "c.yellow" and "v Bob" push "c"
                    // and "v", with the current text length as the span start.
                    open.push(new Object[]{tag.split("[ .]")[0], text.length()});
                } else if (open.stream().anyMatch(t -> t[0].equals(tag.substring(1)))) {
                    // A closing tag with no matching open tag is dropped; otherwise every tag
                    // opened after it closes too, e.g. "<b><i>x</b>" closes i, then b, at the same
                    // offset.
                    Object[] closed;
                    do {
                        closed = open.pop();
                        close(closed, text);
                    } while (!closed[0].equals(tag.substring(1)));
                }
                i = end + 1;
            } else if (c == '&' && end > 0) {
                String entity = markup.substring(i + 1, end);
                // E.g. "a & b; c" reads " b" as an entity name and keeps "& b;" as written.
                text.append(ENTITIES.getOrDefault(entity, "&" + entity + ";"));
                i = end + 1;
            } else {
                text.append(c);
                i++;
            }
        }
        // Tags still open close at the end of the cue.
        while (!open.isEmpty()) {
            close(open.pop(), text);
        }
        return text;
    }

    private static void close(Object[] tag, SpannableStringBuilder text) {
        Object span;
        // Only b, i and u produce a span; other tags such as c or v are dropped, and their text
        // stays unstyled.
        switch ((String) tag[0]) {
            case "b":
                span = new StyleSpan(Typeface.BOLD);
                break;
            case "i":
                span = new StyleSpan(Typeface.ITALIC);
                break;
            case "u":
                span = new UnderlineSpan();
                break;
            default:
                return;
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
        text.setSpan(span, (int) tag[1], text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
