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
    private List<MeetingModel> details;
    public MeetingItemClickListener meetingItemClickListener;
    private boolean isTeacher = false;

    public MeetingAdapter(Context context, List<MeetingModel> details, boolean isTeacher, MeetingItemClickListener meetingItemClickListener) {
        this.context = context;
        this.details = details;
        this.isTeacher = isTeacher;
        this.meetingItemClickListener = meetingItemClickListener;
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationHolder holder1 = (NotificationHolder) holder;
        MeetingModel item = details.get(position);
        holder1.title.setText(item.getTopic());

        if (isTeacher) {
            holder1.teacherText.setText(String.format("Class-Section : %s (%s)", item.getClass_title(), item.getSection_title()));
            holder1.deleteImage.setVisibility(View.VISIBLE);
            holder1.deleteImage.setOnClickListener(v -> {
                meetingItemClickListener.onMeetingDeleteClicked(item);
            });
        } else {
            holder1.teacherText.setText(String.format("Teacher : %s", item.getTeacher_name()));
            holder1.deleteImage.setVisibility(View.GONE);
            holder1.deleteImage.setOnClickListener(v -> {
            });
        }

        holder1.subjectText.setText(String.format("Subject : %s", item.getSubject_title()));
        holder1.startTimeText.setText(String.format("Start Time : %s", Constants.getFormatedDate(item.getDate_begin(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy hh:mm a")));
        holder1.endTimeText.setText(String.format("End Time : %s", Constants.getFormatedDate(item.getDate_end(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy hh:mm a")));

        if (item.getMeeting_status() == 1) {
            holder1.joinButton.setOnClickListener(v -> {
                meetingItemClickListener.onMeetingItemClicked(item);
            });
            holder1.joinButton.setText(isTeacher ? "Start class" : "Join class");
            holder1.joinButton.setBackgroundResource(R.drawable.login_btn_bg);
        } else {
            holder1.joinButton.setOnClickListener(v -> {

            });

            holder1.joinButton.setBackgroundResource(R.drawable.login_btn_bg_disabled);
            if (item.getMeeting_status() == 2) {
                holder1.joinButton.setText("Class yet to start");
            } else {
                holder1.joinButton.setText("Class over");
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.meeting_row_item, parent, false);

        return new NotificationHolder(itemView);
    }

    private class NotificationHolder extends RecyclerView.ViewHolder {
        View view;
        TextView title, teacherText, subjectText, startTimeText, endTimeText;
        TextView joinButton;
        ImageView deleteImage;

        private NotificationHolder(View itemView) {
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

    public interface MeetingItemClickListener {
        void onMeetingItemClicked(MeetingModel meetingModel);

        void onMeetingDeleteClicked(MeetingModel meetingModel);
    }

}
