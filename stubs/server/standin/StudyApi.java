// Stand-in backend (notes/api.md §5.2-5.4, 5.8, 5.11): banks, knowledge tree, questions, papers, video
// sets and videos, favourites/praise, picture search.
package standin;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static standin.Store.obj;
import static standin.Store.where;

final class StudyApi {

    private static final Pattern IMAGE = Pattern.compile("files/(img/[^\"'\\s>]+)");
    /** Largest RGB distance between a photo's mean colour and a question image still counted as a match. */
    private static final double MATCH_DISTANCE = 40;

    private final Store store;

    StudyApi(Store store) {
        this.store = store;
    }

    /** grade_id (app band) / subject_id filters, each only when given. */
    private static boolean matches(Req r, JSONObject row) {
        int grade = r.num("grade_id", 0), subject = r.num("subject_id", 0);
        return row != null && (grade <= 0 || row.getIntValue("grade_id") == grade) && (subject <= 0 || row.getIntValue("subject_id") == subject);
    }

    /** One page of questions (ordered by id) as QuestionDetail for the caller. */
    private List<JSONObject> details(Req r, List<JSONObject> rows, int defSize) {
        rows.sort(Comparator.comparingInt(q -> q.getIntValue("id")));
        int uid = r.viewerId();
        return r.page(rows, defSize).stream().map(q -> store.questionDetail(q, uid)).collect(Collectors.toList());
    }

    Object banks(Req r) {
        return where(store.banks, b -> matches(r, b)).stream()
                .map(b -> obj("bank", obj("id", b.getIntValue("id"), "title", b.getString("title")))).collect(Collectors.toList());
    }

    /** Flat list; question_num/video_num count the node's subtree (only questions with a video when has_video=1). */
    Object knowledge(Req r) {
        int bank = r.num("bank_id", 0);
        boolean videoOnly = r.num("has_video", 0) == 1;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject k : where(store.knowledge, k -> bank > 0 ? k.getIntValue("bank_id") == bank
                : matches(r, Store.find(store.banks, "id", k.getIntValue("bank_id"))))) {
            Set<Integer> ids = store.subtree(k.getIntValue("id"));
            List<JSONObject> all = where(store.questions, q -> ids.contains(q.getIntValue("knowledge_id")));
            int withVideo = where(all, q -> q.getIntValue("video_id") > 0).size();
            out.add(obj("knowledge", obj("id", k.getIntValue("id"), "pid", k.getIntValue("pid"), "level", k.getIntValue("level"),
                    "text", k.getString("text"), "question_num", videoOnly ? withVideo : all.size(), "video_num", withVideo)));
        }
        return r.page(out, 10000);
    }

    /** Filters: grade/subject, knowledge_id (with its subtree), keywords (all words in the plain text), has_video. */
    Object questions(Req r) {
        Set<Integer> ids = r.num("knowledge_id", 0) > 0 ? store.subtree(r.num("knowledge_id", 0)) : null;
        String[] words = r.str("keywords").toLowerCase().split("\\s+");
        boolean videoOnly = r.num("has_video", 0) == 1;
        return details(r, where(store.questions, q -> {
            JSONObject k = Store.find(store.knowledge, "id", q.getIntValue("knowledge_id"));
            String text = (q.getString("content").replaceAll("<[^>]*>", "") + " " + (k == null ? "" : k.getString("text"))).toLowerCase();
            boolean found = matches(r, q) && (ids == null || ids.contains(q.getIntValue("knowledge_id"))) && (!videoOnly || q.getIntValue("video_id") > 0);
            for (String word : words) {
                found &= text.contains(word);
            }
            return found;
        }), 10);
    }

    Object question(Req r) {
        JSONObject q = Store.find(store.questions, "id", r.num("question_id", 0));
        r.check(q != null, "题目不存在");
        return store.questionDetail(q, r.viewerId());
    }

    /** Provinces that have papers for the grade/subject, with their paper count. */
    Object provinces(Req r) {
        Map<Integer, Integer> counts = new TreeMap<>();
        where(store.papers, p -> matches(r, p)).forEach(p -> counts.merge(p.getIntValue("province_id"), 1, Integer::sum));
        return counts.entrySet().stream().map(e -> obj("area", obj("id", e.getKey(),
                "text", Store.find(store.provinces, "id", e.getKey()).getString("text")), "num", e.getValue())).collect(Collectors.toList());
    }

    /** A paper's dynamic sums its questions' favourites/praises. */
    Object papers(Req r) {
        int province = r.num("province_id", 0);
        List<JSONObject> rows = where(store.papers, p -> matches(r, p) && (province <= 0 || p.getIntValue("province_id") == province));
        return r.page(rows, 20).stream().map(p -> {
            List<JSONObject> qs = where(store.questions, q -> p.getString("id").equals(q.getString("paper_id")));
            return obj("paper", obj("id", p.getString("id"), "title", p.getString("title")), "dynamic", obj(
                    "favorites", qs.stream().mapToInt(q -> store.count("fav", 1, q.getIntValue("id"))).sum(),
                    "praises", qs.stream().mapToInt(q -> store.count("praise", 1, q.getIntValue("id"))).sum()));
        }).collect(Collectors.toList());
    }

    Object paperQuestions(Req r) {
        return details(r, where(store.questions, q -> r.str("paper_id").equals(q.getString("paper_id"))), 10);
    }

    Object videoSets(Req r) {
        return r.page(where(store.videoSets, s -> matches(r, s)), 10).stream().map(s -> obj(
                "videoSet", obj("set_id", s.getIntValue("set_id"), "title", s.getString("title"), "pic_url", s.getString("pic_url"),
                        "play_num", s.getIntValue("play_num"), "video_num", where(store.videos, v -> v.getIntValue("set_id") == s.getIntValue("set_id")).size()),
                "grade", store.grade(s.getIntValue("grade_id")), "subject", store.subject(s.getIntValue("subject_id")))).collect(Collectors.toList());
    }

    /** Videos of a set; opening its first page counts a play. */
    Object videos(Req r) {
        JSONObject set = Store.find(store.videoSets, "set_id", r.num("set_id", 0));
        r.check(set != null, "专题不存在");
        if (r.num("page", 1) <= 1) {
            set.put("play_num", set.getIntValue("play_num") + 1);
        }
        int uid = r.viewerId();
        return r.page(where(store.videos, v -> v.getIntValue("set_id") == set.getIntValue("set_id")), 10).stream()
                .map(v -> store.videoDetail(v, uid)).collect(Collectors.toList());
    }

    /** Favourites need a registered user. */
    Object favorite(Req r) {
        return toggle(r, "fav", r.member(), "收藏成功", "已取消收藏");
    }

    /** Tourists may praise. */
    Object praise(Req r) {
        return toggle(r, "praise", r.user(), "点赞成功", "已取消点赞");
    }

    /** type 1 question, 2 video, 3 the video of question item_id (kept as that video). */
    private Object toggle(Req r, String kind, JSONObject u, String set, String unset) {
        int type = r.num("type", 0), item = r.num("item_id", 0);
        JSONObject q = Store.find(store.questions, "id", item);
        if (type == 3) {
            r.check(q != null && q.getIntValue("video_id") > 0, "该题目没有视频");
            type = 2;
            item = q.getIntValue("video_id");
        }
        r.check(type == 1 && q != null || type == 2 && Store.find(store.videos, "video_id", item) != null, "内容不存在");
        r.msg = store.toggle(kind, u.getIntValue("uid"), type, item) ? set : unset;
        return null;
    }

    /** My favourite questions, newest favourite first. */
    Object favoriteQuestions(Req r) {
        int uid = r.member().getIntValue("uid");
        return r.page(store.reacted("fav", uid, 1), 10).stream()
                .map(id -> store.questionDetail(Store.find(store.questions, "id", id), uid)).collect(Collectors.toList());
    }

    Object favoriteVideos(Req r) {
        int uid = r.member().getIntValue("uid");
        return r.page(store.reacted("fav", uid, 2), 10).stream()
                .map(id -> store.videoDetail(Store.find(store.videos, "video_id", id), uid)).collect(Collectors.toList());
    }

    /**
     * Picture search. Rule: the photo's mean colour is compared with the colour of every image in the
     * questions' content (the seed images are one-colour PNGs, see Placeholder); questions whose
     * nearest image lies within MATCH_DISTANCE are returned, nearest first. No match: 400.
     */
    Object searchByPicture(Req r) {
        Req.Upload pic = r.files.get("pic");
        BufferedImage image;
        try {
            image = pic == null ? null : ImageIO.read(new ByteArrayInputStream(pic.bytes()));
        } catch (IOException e) {
            image = null;
        }
        r.check(image != null, "未找到相关题目");
        double[] mean = new double[3];
        int step = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 200), n = 0;
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step, n++) {
                int rgb = image.getRGB(x, y);
                mean[0] += (rgb >> 16) & 0xff;
                mean[1] += (rgb >> 8) & 0xff;
                mean[2] += rgb & 0xff;
            }
        }
        Map<Double, List<JSONObject>> ranked = new TreeMap<>();
        for (JSONObject q : store.questions) {
            double best = Double.MAX_VALUE;
            for (Matcher m = IMAGE.matcher(q.getString("content")); m.find(); ) {
                Color c = Placeholder.color(m.group(1));
                best = Math.min(best, Math.sqrt(Math.pow(mean[0] / n - c.getRed(), 2)
                        + Math.pow(mean[1] / n - c.getGreen(), 2) + Math.pow(mean[2] / n - c.getBlue(), 2)));
            }
            if (best <= MATCH_DISTANCE) {
                ranked.computeIfAbsent(best, d -> new ArrayList<>()).add(q);
            }
        }
        r.check(!ranked.isEmpty(), "未找到相关题目");
        int uid = r.viewerId();
        return ranked.values().stream().flatMap(List::stream).map(q -> store.questionDetail(q, uid)).collect(Collectors.toList());
    }
}
