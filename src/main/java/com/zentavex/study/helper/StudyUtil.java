/*
 * Collects static helpers for the study app. They build HTML for a question and its answers, fold
 * a flat knowledge list into a tree by parent id, and map grade numbers to grade and subject names
 * from string arrays. Others format distances and numbers, check expiry times, and handle guest
 * users and login tokens. checkGuest builds on isGuest and gotoLogin, and refreshToken passes the
 * server's reply to TokenRefreshCallback, which stores the new token.
 */
package com.zentavex.study.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.net.RequestHelper;
import com.zentavex.study.database.UserDao;
import com.zentavex.study.model.BankDetail;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.Option;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.Subject;
import com.zentavex.study.model.User;
import com.zentavex.study.model.UserDetail;
import com.tools.util.LogUtil;
import com.umeng.message.UmengRegistrar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyUtil {

    /**
     * 生成题目内容
     */
    public static String makeContentNoIndex(QuestionDetail question, boolean checkFlg) {
        // Passes id 0 so no number prefix is added, and a null track so no link is appended.
        return makeContent(question, 0, checkFlg, null, null);
    }

    /**
     * 生成题目内容
     */
    public static String makeContent(QuestionDetail question, int id, boolean checkFlg,
                                     String track, String word) {
        StringBuffer content = new StringBuffer();
        // Only positive ids are printed, for example "3.    " for id 3.
        if (id > 0) {
            content.append(id).append(".    ");
        }
        // Trailing <br> tags and any whitespace after them are stripped, so the single <br>
        // appended next is the only break before the options.
        String questionContent = question.getContent().replaceAll("<br>\\s*$", "");
        content.append(questionContent).append("<br>");
        ArrayList<Option> options = question.getOptions();
        // Options are shown only when there are exactly four. They are looked up by id, so A, B, C
        // and D must all be present or replaceAll is called on null. Only one trailing <br> is
        // removed from each option text.
        if (options != null && options.size() == 4) {
            HashMap<String, String> optionsMap = new HashMap<String, String>();
            for (Option o : options) {
                optionsMap.put(o.getId(), o.getText());
            }
            content.append("A\u3001")
                    .append(optionsMap.get("A").replaceAll("<br>$", ""))
                    .append("<br>");
            content.append("B\u3001")
                    .append(optionsMap.get("B").replaceAll("<br>$", ""))
                    .append("<br>");
            content.append("C\u3001")
                    .append(optionsMap.get("C").replaceAll("<br>$", ""))
                    .append("<br>");
            content.append("D\u3001")
                    .append(optionsMap.get("D").replaceAll("<br>$", ""));
        }
        // track becomes the href and word the link text.
        if (track != null) {
            content.append("<br><br><a href='").append(track).append("'>")
                    .append(word).append("</a>");
        }
        LogUtil.d(content.toString());
        return content.toString();
    }

    /**
     * Joins every answer string with no separator, after the same optional number prefix as
     * makeContent; a null or empty answer array gives only the prefix.
     */
    public static String makeAnswerContent(QuestionDetail question, int id) {
        StringBuffer content = new StringBuffer();
        if (id > 0) {
            content.append(id).append(".    ");
        }
        String[] answers = question.getAnswer();
        if (answers != null && answers.length != 0) {
            for (int i = 0; i < answers.length; i++) {
                content.append(answers[i]);
            }
        }
        LogUtil.d(content.toString());
        return content.toString();
    }

    /**
     * format知识点
     */
    public static List<KnowledgeDetail> parseKnowledge(ArrayList<KnowledgeDetail> Knowledges,
                                                       int pid) {
        // Builds a subtree. It keeps entries whose pid matches and that have questions. For each
        // kept entry below level 3, it recurses with that entry's id as the pid and stores the
        // result with setChild. The whole list is scanned again at each level, and the entries are
        // changed in place.
        List<KnowledgeDetail> list = new ArrayList<KnowledgeDetail>();
        for (int i = 0; i < Knowledges.size(); i++) {
            KnowledgeDetail k = Knowledges.get(i);
            Knowledge knowledge = k.getKnowledge();
            if (knowledge.getQuestion_num() > 0 && knowledge.getPid() == pid) {
                list.add(k);
                if (knowledge.getLevel() < 3) {
                    k.setChild(parseKnowledge(Knowledges, knowledge.getId()));
                }
            }
        }
        return list;
    }

    public static List<KnowledgeDetail> parseKnowledgeByPid(ArrayList<KnowledgeDetail> Knowledges,
                                                            int pid) {
        // Unlike parseKnowledge, this keeps every direct child of pid whatever its question count,
        // and builds no subtrees.
        List<KnowledgeDetail> list = new ArrayList<KnowledgeDetail>();
        for (int i = 0; i < Knowledges.size(); i++) {
            KnowledgeDetail k = Knowledges.get(i);
            Knowledge knowledge = k.getKnowledge();
            if (knowledge.getPid() == pid) {
                list.add(k);
            }
        }
        return list;
    }

    /**
     * format知识点
     */
    public static List<KnowledgeDetail> parseLevelKnowledge(ArrayList<KnowledgeDetail> Knowledges,
                                                            int level) {
        // Picks the roots by level instead of by pid, then builds each root's subtree with
        // parseKnowledge; roots with no questions are dropped and no subtree is built for them.
        List<KnowledgeDetail> list = new ArrayList<KnowledgeDetail>();
        for (int i = 0; i < Knowledges.size(); i++) {
            KnowledgeDetail k = Knowledges.get(i);
            Knowledge knowledge = k.getKnowledge();
            if (knowledge.getLevel() == level) {
                if (knowledge.getQuestion_num()>0) {
                    if(level<3){
                        k.setChild(parseKnowledge(Knowledges, knowledge.getId()));
                    }
                    list.add(k);
                }
            }

        }

        return list;
    }

    public static String getImagePath(Context context, Uri uri) {
        String picturePath = uri.toString();
        // A content URI is resolved through the DATA column of the first row MediaStore returns.
        // Any scheme other than content or file returns the URI string unchanged. The URI must
        // have a scheme, because getScheme is dereferenced.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            picturePath = cursor.getString(column_index);
            cursor.close();
        } else if (uri.getScheme().equals("file")) {
            // A file URI has no host; its path is the file's path.
            picturePath = uri.getPath();
        }
        return picturePath;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isExpire(String expireTime) {
        boolean flag = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsed in the device's default time zone; a string that cannot be parsed is logged
            // and gives false.
            Date date = sdf.parse(expireTime);
            int days = (int) ((date.getTime() - System.currentTimeMillis()) / (10 * 60 * 1000));
            if ((days > 60)) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 清除本地用户
     */
    public static void clearLocalUser(Context context) {
        BaseApplication baseApplication = BaseApplication.getApplication();
        User loginuser = baseApplication.getCurrentUser();
        UserDao userDao = new UserDao(context);
        // Requires a current user. Only that user's stored row is removed; the user held in memory
        // is left as it is.
        userDao.delete(loginuser.getUid());
    }

    public static UserDetail createVisitor(Context context) {
        // Builds a guest in memory with user type 9 and an empty password and avatar; nothing is
        // saved.
        UserDetail n = new UserDetail();
        User u = new User();
        u.setUsername("游客");
        u.setNick("游客");
        u.setPassword("");
        u.setAvatar("");
        u.setUserType(9);
        n.setUser(u);
        return n;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isNullOrEmpty(String s) {
        if (s == null) {
            return true;
        }
        if ("".equals(s)) {
            return true;
        }
        return false;
    }

    public static boolean isNotNullOrEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    /**
     * Maps each grade to a band: 1 below 6, 2 for 6 to 8, and 3 for 9 and above. Returns true when
     * the two bands differ; grade 7 against k_grade 10 gives 2 and 3, so the result is true.
     */
    public static boolean computeLevel(int grade, int k_grade) {
        int level_u = 1;
        if (grade < 6) {
            level_u = 1;
        } else if (grade < 9) {
            level_u = 2;
        } else {
            level_u = 3;
        }
        int level_ku = 1;
        if (k_grade < 6) {
            level_ku = 1;
        } else if (k_grade < 9) {
            level_ku = 2;
        } else {
            level_ku = 3;
        }
        if (level_u == level_ku) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same bands as computeLevel to choose one of three subject arrays.
     */
    public static String[] getKSubjectByKGrade(Context context, int k_grade) {
        String[] subjects;
        if (k_grade < 6) {
            subjects = context.getResources().getStringArray(R.array.subject_cn_1);
        } else if (k_grade < 9) {
            subjects = context.getResources().getStringArray(R.array.subject_cn_2);
        } else {
            subjects = context.getResources().getStringArray(R.array.subject_cn_3);
        }
        return subjects;
    }

    public static String getGradeById(Context context, int grade_id) {
        // grade_id is 1-based; 0 or a value past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.grade_array)[grade_id - 1];
    }

    public static String[] getSubjectByGrade(Context context, int grade) {
        String[] subjects;
        // Here grade is already a band: 1 and 2 select their own arrays, and every other value
        // falls to the third.
        if (grade == 1) {
            subjects = context.getResources().getStringArray(R.array.subject_cn_1);
        } else if (grade == 2) {
            subjects = context.getResources().getStringArray(R.array.subject_cn_2);
        } else {
            subjects = context.getResources().getStringArray(R.array.subject_cn_3);
        }
        return subjects;
    }

    public static String getSubjectByGrade(Context context, int grade, int subject_id) {
        String[] subjects = getSubjectByGrade(context, grade);
        // subject_id is 1-based within the band's array.
        return subjects[subject_id - 1];
    }

    public static String CountDistance(int distance) {
        String returnValue = "";
        // Above 1000 the whole and remaining parts are added as kilometres. 1500 gives 1 + 500 /
        // 1000.0 = 1.5, so "1.5km", and 2000 gives "2km". Exactly 1000 stays "1000m".
        if (distance > 1000) {
            returnValue = StringFormatDouble((distance / 1000) + (distance % 1000) / 1000.0f) + "km";
        } else {
            returnValue = distance + "m";
        }
        return returnValue;
    }

    /**
     * 保留两位小数
     */
    public static String StringFormatDouble(double d) {
        String result = "";
        // Rounds to two places with DecimalFormat's default half-even rounding, then trims zeros:
        // "2.00" becomes "2" and "1.50" becomes "1.5".
        DecimalFormat fmt = new DecimalFormat("#0.00");
        result = fmt.format(d);
        if (result.endsWith(".0") || result.endsWith(".00")) {
            result = result.substring(0, result.indexOf("."));
        }
        if (result.indexOf(".") > 0 && result.length() > 1 && result.endsWith("0")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String ArrayToString(String[] names) {
        String str = "";
        // Each name is followed by one space, so {"a", "b"} gives "a b " with a trailing space;
        // null gives an empty string.
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                str += names[i] + " ";
            }
        }
        return str;
    }

    public static int[] getDisplaySize(Context context) {
        // Returns the width and then the height in pixels from the resources' display metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int[] size = new int[2];
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * 游客跳转登陆
     */
    public static void gotoLogin(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        i.putExtra("From", 1);
        context.startActivity(i);
    }

    /**
     * 检测游客
     *
     * @param context
     * @return 是否是游客
     */
    public static boolean checkGuest(Context context) {
        // Besides returning the answer, a guest is sent straight to LoginActivity.
        if (StudyUtil.isGuest(context)) {
            StudyUtil.gotoLogin(context);
            return true;
        }
        return false;
    }

    /**
     * 是否是游客
     */
    public static boolean isGuest(Context context) {
        // Guest status comes from the stored preference flag, not from the current user.
        return BaseApplication.getApplication()
                .getShareBooleanValues(PrefKeys.KEY_TOURIST_LOGIN);
    }

    public static List<Subject> getSubjectsAll(Context context) {
        String[] names = context.getResources().getStringArray(R.array.subject_all);
        List<Subject> subjects = new ArrayList<Subject>();
        for (int i = 0; i < names.length; i++) {
            // Subject ids are the 0-based positions in subject_all, which getSubjectById relies
            // on.
            Subject k = new Subject(i, names[i]);
            subjects.add(k);
        }
        return subjects;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isExpire(long expire) {
        // expire is in seconds. Whole days left are truncated toward zero, so anything under two
        // days ahead, or already past, counts as expired: 47 hours gives 1 and true, and 48 hours
        // gives 2 and false.
        int days = (int) ((expire * 1000 - System.currentTimeMillis()) / (1000 * 3600 * 24));
        return (days <= 1);
    }

    public static int getBankId(List<BankDetail> list) {
        // Starts from the first bank's id when the list is non-empty. While scanning, a title
        // ending in 考题 is chosen at once; otherwise the last title starting with 同步 replaces the
        // first bank's id.
        int id = 374;
        if (list != null && list.isEmpty() == false) {
            id = list.get(0).getBank().getId();
        }

        if (list != null) {
            for (BankDetail b : list) {
                if (b.getBank().getTitle().endsWith("考题")) {
                    id = b.getBank().getId();
                    break;
                }
                if (b.getBank().getTitle().startsWith("同步")) {
                    id = b.getBank().getId();
                }
            }
        }
        return id;
    }

    public static int getKGradeByGradeId(int gradeId) {
        int result = 1;
        if (gradeId == 2) {
            result = 7;
        } else if (gradeId == 3) {
            result = 10;
        } else {
            result = 1;
        }
        return result;
    }

    public static String getDeviceToken(Context context) {
        // Polls the registration id once a second while it is empty and gives up after six
        // retries. The calling thread can block for about six seconds, and an empty id can still
        // be returned.
        String deviceToken = UmengRegistrar.getRegistrationId(context);
        int i = 0;
        while ("".equals(deviceToken)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            i++;
            deviceToken = UmengRegistrar.getRegistrationId(context);
            if (i > 5) {
                break;
            }
        }
        return deviceToken;
    }

    public static void refreshToken(final Context context) {
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        Map<String, String> params = new HashMap<String, String>();
        // Sends the stored refresh token and login name; the reply is parsed as a Token and stored
        // by TokenRefreshCallback.
        params.put(ParamKeys.PARAM_REFRESH_TOKEN, application.getShareValues(PrefKeys.KEY_REFRESH_TOKEN));
        params.put(ParamKeys.PARAM_LOGIN_NAME, application.getShareValues(PrefKeys.KEY_LOGIN_NAME));
        RequestHelper.sendRequest(context, ApiUrls.TOKEN_REFRESH_URL,
                new TokenRefreshCallback(application, context), new TokenTypeReference().getType(),
                params);
    }

    public static Subject getSubjectById(Context context, int subjctId) {
        String[] names = context.getResources().getStringArray(R.array.subject_all);
        // subjctId is the 0-based index into subject_all, matching getSubjectsAll.
        return new Subject(subjctId, names[subjctId]);
    }

}
