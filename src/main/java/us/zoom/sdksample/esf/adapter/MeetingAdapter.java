/*
 * Shows a list of MeetingModel items as rows whose content depends on whether the viewer is a
 * teacher, and reports taps back through MeetingItemClickListener. Teacher rows show class and
 * section plus a delete icon; student rows show the teacher's name and hide the icon. Only
 * meeting_status 1 gives the join button an active background and a click action; status 2 shows
 * "yet to start" and any other value shows "over". The adapter keeps the list it was given and
 * does not copy it.
 */
package us.zoom.sdksample.esf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.sdksample.R;
import us.zoom.sdksample.esf.esfUtils.Constants;
import us.zoom.sdksample.esf.models.MeetingModel;

public class MeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private List<MeetingModel> meetings;
    public MeetingItemClickListener meetingItemClickListener;
    private boolean isTeacher = false;

    public MeetingAdapter(Context context, List<MeetingModel> meetings, boolean isTeacher, MeetingItemClickListener meetingItemClickListener) {
        this.context = context;
        this.meetings = meetings;
        this.isTeacher = isTeacher;
        this.meetingItemClickListener = meetingItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return meetings.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row position, so it is not tied to a particular meeting.
        return position;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position; onCreateViewHolder ignores viewType and always inflates the same
        // layout.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only builds MeetingHolder, so this
        // cast matches what RecyclerView passes back.
        MeetingHolder meetingHolder = (MeetingHolder) holder;
        MeetingModel item = meetings.get(position);
        meetingHolder.title.setText(item.getTopic());

        if (isTeacher) {
            meetingHolder.teacherText.setText(String.format("Class-Section : %s (%s)", item.getClass_title(), item.getSection_title()));
            meetingHolder.deleteImage.setVisibility(View.VISIBLE);
            meetingHolder.deleteImage.setOnClickListener(v -> {
                meetingItemClickListener.onMeetingDeleteClicked(item);
            });
        } else {
            meetingHolder.teacherText.setText(String.format("Teacher : %s", item.getTeacher_name()));
            meetingHolder.deleteImage.setVisibility(View.GONE);
            // An empty listener replaces any earlier one, so a student row never reports a delete.
            meetingHolder.deleteImage.setOnClickListener(v -> {
            });
        }

        meetingHolder.subjectText.setText(String.format("Subject : %s", item.getSubject_title()));
        // Converts the server's 24-hour "yyyy-MM-dd HH:mm:ss" timestamp to day-month-year with a
        // 12-hour clock and AM/PM marker.
        meetingHolder.startTimeText.setText(String.format("Start Time : %s", Constants.getFormatedDate(item.getDate_begin(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy hh:mm a")));
        meetingHolder.endTimeText.setText(String.format("End Time : %s", Constants.getFormatedDate(item.getDate_end(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy hh:mm a")));

        // Only status 1 forwards a join tap; the label reads "Start class" for teachers and "Join
        // class" for students.
        if (item.getMeeting_status() == 1) {
            meetingHolder.joinButton.setOnClickListener(v -> {
                meetingItemClickListener.onMeetingItemClicked(item);
            });
            meetingHolder.joinButton.setText(isTeacher ? "Start class" : "Join class");
            meetingHolder.joinButton.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            // A no-op listener keeps an inactive button from reusing an earlier join action.
            meetingHolder.joinButton.setOnClickListener(v -> {

            });

            meetingHolder.joinButton.setBackgroundResource(R.drawable.login_btn_bg_disabled);
            if (item.getMeeting_status() == 2) {
                meetingHolder.joinButton.setText("Class yet to start");
            } else {
                meetingHolder.joinButton.setText("Class over");
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.meeting_row_item, parent, false);

        return new MeetingHolder(itemView);
    }

    /**
     * Looks up the row's child views once so that each bind does not search the layout again.
     */
    private class MeetingHolder extends RecyclerView.ViewHolder {
        View view;
        TextView title, teacherText, subjectText, startTimeText, endTimeText;
        TextView joinButton;
        ImageView deleteImage;

        private MeetingHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            teacherText = itemView.findViewById(R.id.teacher);
            subjectText = itemView.findViewById(R.id.subject);
            startTimeText = itemView.findViewById(R.id.startTime);
            endTimeText = itemView.findViewById(R.id.endTime);
            joinButton = itemView.findViewById(R.id.btnJoin);
            deleteImage = itemView.findViewById(R.id.imgDelete);
            view = itemView;
        }

    }

    /**
     * Callback for join and delete taps; delete is only reported from teacher rows.
     */
    public interface MeetingItemClickListener {
        void onMeetingItemClicked(MeetingModel meetingModel);

        void onMeetingDeleteClicked(MeetingModel meetingModel);
    }

}
