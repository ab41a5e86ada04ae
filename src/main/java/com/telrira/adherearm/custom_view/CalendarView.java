/*
 * Horizontal day strip built on a RecyclerView with its own adapter. It lists as many days as the
 * current month has, with position 0 being the current day and each further position one day
 * earlier. Tapping a day slides a highlight box, drawn in onDraw, from the previous selection to
 * the tapped item, then reports the item's millis through OnDateSelectedListener; tapping the same
 * day again reports it at once. onScrolled compares the months of the edge items and reports their
 * names. Box geometry and the accumulated scroll are shared by click handling, drawing and
 * scrolling.
 */
package com.telrira.adherearm.custom_view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrira.adherearm.R;
import com.telrira.adherearm.helper.AnimatorListenerAdapter;
import com.telrira.adherearm.helper.DateTimeHelper;

import java.util.Calendar;
import java.util.Locale;

public final class CalendarView extends RecyclerView {
    
    @BindDimen(R.dimen.calendar_item_min_width)
    int itemMinWidth;
    @BindColor(R.color.day_label_state_color_lighter)
    ColorStateList labelStateColorLighter;
    @BindColor(R.color.day_label_state_color)
    ColorStateList labelStateColor;
    @BindDrawable(R.drawable.calendar_item_box)
    Drawable itemBoxDrawable;
    
    private final Locale LOCALE = Locale.getDefault();
    private LayoutInflater mInflater;
    /**
     * Reused for every bind. onBindViewHolder moves it to the item's date before reading fields
     * from it.
     */
    private Calendar mCalendar;
    /**
     * Separate copy used only to turn month numbers into month names.
     */
    private Calendar mMonthsCalendar;
    /**
     * Days in the current month, used as the item count. For example, a 30-day month gives 30
     * items.
     */
    private int mActualMaximum;
    private int mCurrentDayOfYear;
    private int mCurrentYear;
    /**
     * Selected adapter position, -1 until the first tap. While it is -1, item 0 shows a static
     * highlight instead of the drawn box.
     */
    private int mSelectedPosition = -1;
    private int mItemWidth;
    /**
     * mBoxRect is the animated box in this view's coordinates. mBoxSize and mBoxSizeOld hold the
     * global rects of the tapped item and of the previous one.
     */
    private final Rect mBoxRect = new Rect();
    private final Rect mBoxSize = new Rect();
    private final Rect mBoxSizeOld = new Rect();
    private int mOffset;
    /**
     * Horizontal scroll summed by onScrolled since the last tap. onDraw shifts the box by it, and
     * the next slide starts from the shifted spot.
     */
    private int mOverallXScroll = 0;
    private ValueAnimator mSlideAnimator;
    private OnDateSelectedListener mOnDateSelectedListener;
    private OnMonthScrolledListener mMonthScrolledListener;
    /**
     * Last tapped position. A repeat tap on it skips the animation.
     */
    private int mLastPosition = -1;
    /**
     * Whether the first and last visible items share a month. Month names are reported only when
     * this flips, or on the first report.
     */
    private boolean mSameMonths = false;
    private boolean mInitialized = false;
    
    public CalendarView(Context context) {
        super(context);
        init(context);
    }
    
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    /**
     * Slides the box from the old box's right edge, corrected for scrolling since then, to the
     * tapped item's right edge. Example: old right 300, new right 500, getLeft 0, no scroll and
     * width 100. The box then moves from 200..300 to 400..500, and the date is reported when the
     * slide ends.
     */
    private void onItemViewClick(View view, final int position, final long dateRef) {
        if (mLastPosition == position) {
            if (mOnDateSelectedListener != null) {
                mOnDateSelectedListener.onDateSelected(dateRef);
            }
            return;
        }
        mLastPosition = position;
        mBoxSizeOld.set(mBoxSize);
        // Fills mBoxSize with the tapped item's visible part in global coordinates. A partly
        // clipped item gives a narrower rect.
        view.getGlobalVisibleRect(mBoxSize);
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        final int firstCompletelyVisiblePosition = llm.findFirstCompletelyVisibleItemPosition();
        final int lastCompletelyVisiblePosition = llm.findLastCompletelyVisibleItemPosition();
        
        // On the first selection, the old box is taken from the first fully visible item, measured
        // now, so no earlier scroll applies to it. Item 0 is rebound to drop its static highlight.
        if (mSelectedPosition == -1) {
            mSelectedPosition = position;
            llm.findViewByPosition(firstCompletelyVisiblePosition).getGlobalVisibleRect(mBoxSizeOld);
            mOverallXScroll = 0;
            getAdapter().notifyItemChanged(0);
        }
        
        if (mSlideAnimator == null) {
            mSlideAnimator = new ValueAnimator();
        }
        
        // One animator is reused. Its listeners are cleared before the cancel so a previous click's
        // callbacks cannot fire.
        mSlideAnimator.removeAllUpdateListeners();
        mSlideAnimator.removeAllListeners();
        mSlideAnimator.cancel();
        // The width is at least the full item width, so a clipped item still gets a full box. The
        // box grows leftward from its right edge when the item is past the first fully visible
        // one. Otherwise, if the item is before the last fully visible one, it grows rightward
        // from its left edge.
        final int width = Math.max(mItemWidth, mBoxSize.right - mBoxSize.left);
        final int height = mBoxSize.bottom - mBoxSize.top;
        if (position > firstCompletelyVisiblePosition) {
            mBoxSize.left = mBoxSize.right - width;
        } else if (position < lastCompletelyVisiblePosition) {
            mBoxSize.right = mBoxSize.left + width;
        }
        int from = mBoxSizeOld.right - getLeft() - mOverallXScroll;
        int to = mBoxSize.right - getLeft();
        mSlideAnimator.setIntValues(from, to);
        
        mSlideAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mOffset = (int) animator.getAnimatedValue();
                mBoxRect.left = mOffset - width;
                mBoxRect.right = mOffset;
                // Top is never set, so it stays 0 and the box spans from the top down to the
                // tapped item's height.
                mBoxRect.bottom = height;
                invalidate();
            }
        });
        mSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
				if (mOnDateSelectedListener != null) {
					mOnDateSelectedListener.onDateSelected(dateRef);
				}
            }
        });
        mSlideAnimator.start();
        
        setSelected(position);
        // The scroll sum restarts because the new box position was just measured from the current
        // layout.
        mOverallXScroll = 0;
    }
    
    private void init(Context context) {
        ButterKnife.bind(this, this);
        mInflater = LayoutInflater.from(context);
        initCalendar();
        // super is called directly because this class's own setLayoutManager and setAdapter ignore
        // calls. The manager is horizontal with reverse layout, so position 0 sits at the far end.
        super.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        super.setAdapter(new Adapter<ViewHolder>() {
            
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ViewHolder h = new ViewHolder(mInflater.inflate(R.layout.calendar_item, parent, false));
                //fit to container exactly
                int measuredWidth = parent.getMeasuredWidth() / getItemCount();
                // Example: a 1080-pixel parent and 30 items give 36, which is raised to
                // itemMinWidth if that is larger.
                mItemWidth = Math.max(itemMinWidth, measuredWidth);
                h.itemView.setMinimumWidth(mItemWidth);
                // View type equals position, so viewType 0 is always today's item and gets the
                // lighter colors.
                if (viewType == 0) {
                    h.weekLabel.setTextColor(labelStateColorLighter);
                    h.dayLabel.setTextColor(labelStateColorLighter);
                } else {
					h.weekLabel.setTextColor(labelStateColor);
					h.dayLabel.setTextColor(labelStateColor);
				}
                return h;
            }
            
            // Position p is p days before today. Example of the year wrap: day of year 3 and
            // position 5 give the previous year's last day minus 2. In a 365-day year that is day
            // 363, which is 5 days earlier.
            @Override
            public void onBindViewHolder(ViewHolder h, final int position) {
                //set date -- current daily and offset it by position value
                if (position > mCurrentDayOfYear) {
                    //switch to previous year
                    mCalendar.set(Calendar.YEAR, mCurrentYear - 1);
                    //set the offset from the end of this year
                    mCalendar.set(Calendar.DAY_OF_YEAR, mCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) - (position - mCurrentDayOfYear));
                } else {
                    mCalendar.set(Calendar.YEAR, mCurrentYear);
                    mCalendar.set(Calendar.DAY_OF_YEAR, mCurrentDayOfYear - position);
                }
				// The date and month are kept on the holder, for click reporting and for
				// onScrolled's month comparison.
				h.rawDate = mCalendar.getTimeInMillis();
                h.month = mCalendar.get(Calendar.MONTH);
                h.weekLabel.setText(mCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, LOCALE));
                h.dayLabel.setText(String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
                // Until the first tap, item 0 carries the box itself. After that, onDraw draws the
                // box and items only toggle their selected state.
                if (position == 0 && mSelectedPosition == -1) {
                    h.itemView.setBackground(itemBoxDrawable);
                    h.itemView.setSelected(true);
                } else {
                    h.itemView.setBackground(null);
                    h.itemView.setSelected(mSelectedPosition == position);
                }
            }
            
            @Override
            public int getItemCount() {
                return mActualMaximum;
            }
            
            @Override
            public int getItemViewType(int position) {
                // Each position has its own view type, so a holder is reused only for the same
                // position.
                return position;
            }
        });
        
    }
    
    private void initCalendar() {
        // The current day, the month length and the year are read once, when the view is
        // constructed.
        mCalendar = DateTimeHelper.getCalendarDaily();
		mMonthsCalendar = (Calendar) mCalendar.clone();
		// Day 1 exists in every month, so setting a month never rolls over into the next one.
		mMonthsCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mActualMaximum = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mCurrentDayOfYear = mCalendar.get(Calendar.DAY_OF_YEAR);
        mCurrentYear = mCalendar.get(Calendar.YEAR);
    }
    
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }
    
    public void setOnMonthScrolledListener(OnMonthScrolledListener listener) {
        mMonthScrolledListener = listener;
    }
    
    @Override
    public void setAdapter(Adapter adapter) {
        // prohibit adapter setting
    }
    
    @Override
    public void setLayoutManager(LayoutManager layout) {
        // prohibit layout manager setting
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first slide, since mBoxRect starts empty.
        if (mBoxRect.isEmpty()) return;
        // Shifting by mOverallXScroll keeps the box over its item while the list scrolls.
        itemBoxDrawable.setBounds(mBoxRect.left - mOverallXScroll, mBoxRect.top, mBoxRect.right - mOverallXScroll, mBoxRect.bottom);
        itemBoxDrawable.draw(canvas);
    }
    
    @Override
    public void onScrolled(int dx, int dy) {
        mOverallXScroll += dx;
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        final int firstVisiblePosition = llm.findFirstVisibleItemPosition();
        final int lastVisiblePosition = llm.findLastVisibleItemPosition();
        ViewHolder firstHolder = (ViewHolder) findViewHolderForAdapterPosition(firstVisiblePosition);
        ViewHolder lastHolder = (ViewHolder) findViewHolderForAdapterPosition(lastVisiblePosition);
        // If either edge holder or the listener is missing, nothing is reported and mInitialized
        // stays false. The next complete call then reports both names.
        if (firstHolder == null || lastHolder == null || mMonthScrolledListener == null) return;
        boolean sameMonths = lastHolder.month == firstHolder.month;
        boolean sameMonthsChanged = mSameMonths != sameMonths;
        if (sameMonthsChanged) {
            mSameMonths = sameMonths;
        }
        if (sameMonthsChanged || !mInitialized) {
            // With reverse layout, the last visible position holds the older date. Its month is
            // therefore reported as previous and the first item's month as next; when both match,
            // next is reported as null.
            mMonthsCalendar.set(Calendar.MONTH, lastHolder.month);
            mMonthScrolledListener.onPreviousMonthChanged(mMonthsCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LOCALE));
        }
        if (sameMonthsChanged || !mInitialized) {
            if (mSameMonths) {
                mMonthScrolledListener.onNextMonthChanged(null);
            } else {
                mMonthsCalendar.set(Calendar.MONTH, firstHolder.month);
                mMonthScrolledListener.onNextMonthChanged(mMonthsCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, LOCALE));
            }
        }
        if (!mInitialized) {
            mInitialized = true;
        }
    }
    
    private void setSelected(final int position) {
        int oldPosition = mSelectedPosition;
        mSelectedPosition = position;
        Adapter adapter = getAdapter();
        if (adapter != null) {
            // Rebinds the old and new positions so that their selected state updates.
            adapter.notifyItemChanged(oldPosition);
            adapter.notifyItemChanged(position);
            LinearLayoutManager llm = ((LinearLayoutManager) getLayoutManager());
            // && binds tighter than ||, so a scroll is posted whenever the position is not the
            // last fully visible item, or when the view can scroll and the position is not the
            // first. Posting runs the scroll after the current event finishes.
            if (canScrollHorizontally(0) && llm.findFirstCompletelyVisibleItemPosition() != position || llm.findLastCompletelyVisibleItemPosition() != position) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollToPosition(position);
                    }
                });
            }
        }
    }
    
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Any nonzero direction reports true. Only direction 0 asks the superclass.
        return direction != 0 || super.canScrollHorizontally(direction);
    }
    
    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.week_label)
        CTextView weekLabel;
        @BindView(R.id.day_label)
        CTextView dayLabel;
        int month;
        long rawDate;
        
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's current adapter position and the date stored at bind
                    // time.
                    onItemViewClick(v, getAdapterPosition(), rawDate);
                }
            });
        }
    }
    
    public interface OnDateSelectedListener {
        /**
         * Receives the tapped day's millis, as set on the shared calendar at bind time.
         */
        void onDateSelected(long date);
    }
    
    public interface OnMonthScrolledListener {
        /**
         * monthName is a full localized month name. onNextMonthChanged receives null when both
         * visible edges fall in one month.
         */
        void onPreviousMonthChanged(String monthName);
        void onNextMonthChanged(String monthName);
    }
}
