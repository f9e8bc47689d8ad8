// Replacement of indexlib's IndexBar for this project: a side bar drawing the index letters; touching one shows it in
// the hint TextView and scrolls the list to the first item of that letter. Pinyin comes from pinyin4j.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final List<String> LETTERS = Arrays.asList("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" "));

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataHelper dataHelper = new DataHelper();
    private List<String> indexes = LETTERS;
    private List<BaseIndexPinyinBean> sourceDatas;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Color and text size are fixed in this stub, and the layout attributes are ignored, while
        // the library's IndexBar reads its text size and pressed background from them.
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        pressedShowTextView = textView;
        return this;
    }

    /** true: only the letters present in the data; false: the whole A–Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Rows shown above the first data item that are not in the data. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** Tags of beans that need no pinyin (headers) come first, then the letters. */
    public IndexBar setmSourceDatas(List<BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        // A null list throws in this stub, while the library's IndexBar returns early on null or
        // empty data.
        dataHelper.convert(datas);
        List<String> list = new ArrayList<>();
        for (BaseIndexPinyinBean b : datas) {
            String tag = b.getBaseIndexTag();
            if (tag != null && !list.contains(tag) && (!b.isNeedToPinyin() || needRealIndex)) list.add(tag);
        }
        if (!needRealIndex) list.addAll(LETTERS);
        indexes = list;
        invalidate();
        return this;
    }

    public DataHelper getDataHelper() {
        return dataHelper;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(indexes.size(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            float center = getPaddingTop() + cell * i + cell / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, center - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x39000000);
                int i = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                String index = indexes.get(Math.max(0, Math.min(indexes.size() - 1, i)));
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(VISIBLE);
                    pressedShowTextView.setText(index);
                }
                scrollTo(index);
                break;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) pressedShowTextView.setVisibility(GONE);
        }
        return true;
    }

    private void scrollTo(String index) {
        if (sourceDatas == null || layoutManager == null) return;
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (index.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }

    /** Fills in pinyin and letter tags, and sorts by them (# last). */
    public static class DataHelper {
        public void sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null) return;
            convert(datas);
            Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                    String ta = String.valueOf(a.getBaseIndexTag()), tb = String.valueOf(b.getBaseIndexTag());
                    if (!ta.equals(tb)) return "#".equals(ta) ? 1 : "#".equals(tb) ? -1 : ta.compareTo(tb);
                    return String.valueOf(a.getBaseIndexPinyin()).compareTo(String.valueOf(b.getBaseIndexPinyin()));
                }
            });
        }

        void convert(List<? extends BaseIndexPinyinBean> datas) {
            for (BaseIndexPinyinBean b : datas) {
                if (!b.isNeedToPinyin()) continue;
                String py = toPinyin(b.getTarget());
                char c = py.isEmpty() ? '#' : py.charAt(0);
                b.setBaseIndexPinyin(py);
                b.setBaseIndexTag(c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#");
            }
        }

        private static String toPinyin(String text) {
            StringBuilder sb = new StringBuilder();
            if (text != null) {
                for (char ch : text.toCharArray()) {
                    String[] py = PinyinHelper.toHanyuPinyinStringArray(ch);
                    sb.append(py != null && py.length > 0 ? py[0].replaceAll("[^a-z]", "") : String.valueOf(ch));
                }
            }
            return sb.toString().trim().toUpperCase();
        }
    }
}
