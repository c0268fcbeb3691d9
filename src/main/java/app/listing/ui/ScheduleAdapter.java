/*
 * Renders a schedule in a RecyclerView from one list of ScheduleEventsViewItem rows, choosing the
 * header, open-house or appointment layout by each row's type. Binding an appointment, pending or
 * open-house row attaches a menu listener (AppointmentMenu, ListingAppointmentMenu, ListingMenu or
 * OpenHouseMenu). Each menu keeps this adapter and reads its context, source id and current user
 * id through the static getters, and its sheet choices go out as events on the default EventBus.
 * Avatars come from userCache by user id, and attachListing fills in listings after the rows
 * exist. Each row's stored position is rewritten on bind and after removal, because
 * findSameDayItem compares it to decide which rows show their hour label.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.eventbus.OpenhouseActionClickEvent;
import com.welsavo.models.pojo.Appointment;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.User;
import com.welsavo.models.view.OpenHouseAttendeeViewItem;
import com.welsavo.models.view.ScheduleEventsViewItem;

import util2.AppHelper;
import util2.SnackbarUtils;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.bumptech.glide.Glide;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The constructor replaces this with the caller's list, so the caller and the adapter share
	 * one list; getItems hands out the same instance.
	 */
	public ArrayList<ScheduleEventsViewItem> items = new ArrayList<>();
	/**
	 * Parsed with Long.parseLong and compared with user ids to decide who owns an appointment or
	 * listing. A non-numeric value makes parseLong throw, and the binding methods catch and print
	 * that.
	 */
	public String currentUserId;
	public Context context;
	/**
	 * Resolved once from ColorRes.scheduleTime and painted behind every visible time label.
	 */
	public int highlightColor;
	public LayoutInflater inflater;
	/**
	 * Passed unchanged into every event the menus and the attendee strip post, alongside the row
	 * item.
	 */
	public String sourceId;
	public LongSparseArray<User> userCache;//cache of the users shown in the schedule

	public ScheduleAdapter(Context context, ArrayList<ScheduleEventsViewItem> items, String sourceId, String currentUserId) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.sourceId = sourceId;
		highlightColor = androidx.core.content.ContextCompat.getColor(context, ColorRes.scheduleTime);
		this.currentUserId = currentUserId;

		// Starts empty, so avatars fall back to the default image until entries exist or
		// setUserCache swaps in another map.
		userCache = new LongSparseArray<>();
	}

	/**
	 * Static accessors that the menu and option listeners in this package use to read the
	 * adapter's context, source id and current user id.
	 */
	public static Context getContext(ScheduleAdapter adapter) {
		return adapter.context;
	}

	public static String getSourceId(ScheduleAdapter adapter) {
		return adapter.sourceId;
	}

	public static String getCurrentUserId(ScheduleAdapter adapter) {
		return adapter.currentUserId;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;

		// Header rows use the section layout and type 3 uses the open-house layout. Every other
		// type, including 1, 2 and 4, falls through to the appointment layout.
		switch (viewType) {

			case ScheduleEventsViewItem.SCHEDULE_EVENTS_TYPE_HEADER:
				View sectionView = inflater.inflate(ResourceIdsPrimary.scheduleSectionItem, parent, false);
				holder = new SectionViewHolder(sectionView);
				break;

			case 3:
				View attendeView = inflater.inflate(ResourceIdsPrimary.scheduleOpenHouseItem, parent, false);
				holder = new AttendeesViewHolder(attendeView);
				break;

			default:
				View v = inflater.inflate(ResourceIdsPrimary.scheduleAppointmentItem, parent, false);
				holder = new AppointmentViewHolder(v);
		}
		return holder;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the row's own type, which selects both the layout above and the branch taken in
		// onBindViewHolder.
		return items.get(position).getType();
	}

	/**
	 * Inserts at the item's stored position, kept within the list: a negative position goes to the
	 * front, 0 through size inserts there, and anything larger appends. For example, with 4 rows a
	 * position of 7 lands at index 4. Rows after the insertion point keep their old stored
	 * positions until they are rebound.
	 */
	public void addItem(ScheduleEventsViewItem item) {
		if (item.getPosition() < 0) {
			items.add(0, item);
			this.notifyItemInserted(0);
		} else if (item.getPosition() <= items.size()) {
			items.add(item.getPosition(), item);
			this.notifyItemInserted(item.getPosition());

		} else {
			items.add(item);
			this.notifyItemInserted(items.size() - 1);
		}

	}

	/**
	 * Returns the live list, not a copy, so changes made through it trigger no notify calls.
	 */
	public ArrayList<ScheduleEventsViewItem> getItems() {
		return items;
	}

	public ScheduleEventsViewItem getItem(int position) {
		return items.get(position);
	}

	/**
	 * Despite the name, a match needs the same year, month, day and hour of day, and header rows
	 * are skipped. Returns the first match above position, or null. Callers hide the time label on
	 * a non-null result, so only the first row of each hour shows it. For example, rows at 10:05
	 * and 10:40 on one day show the label only on the 10:05 row.
	 */
	public ScheduleEventsViewItem findSameDayItem(Calendar date, int position) {
		for (int i = 0; i < items.size(); i++) {
			ScheduleEventsViewItem compareItem = items.get(i);
			if (compareItem.getType() != ScheduleEventsViewItem.SCHEDULE_EVENTS_TYPE_HEADER) {// not a section header
				// A fresh Calendar per row in the default time zone, so the comparison uses the
				// local date and hour. Each call scans the whole list.
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date(compareItem.getDatetimeStart()));
				if (cal.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
						cal.get(Calendar.MONTH) == date.get(Calendar.MONTH) &&
						cal.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH) &&
						cal.get(Calendar.HOUR_OF_DAY) == date.get(Calendar.HOUR_OF_DAY)) {
					if (i < position) {//same hour, only return item before position
						return compareItem;
					}
				}
			}
		}
		return null;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		try {
			ScheduleEventsViewItem item = items.get(position);
			// Keeps the stored position equal to the adapter position, because
			// setAppointmentDescription passes item.getPosition() to findSameDayItem.
			item.setPosition(position);

			switch (holder.getItemViewType()) {
				case ScheduleEventsViewItem.SCHEDULE_EVENTS_TYPE_HEADER:
					final SectionViewHolder sectionHolder = (SectionViewHolder) holder;
					ScheduleEventsViewItem sectionItem = items.get(position);

					// The header reads as today when its start falls on the current local date;
					// otherwise the item's own title is shown.
					Calendar today = Calendar.getInstance();
					Calendar startAt = Calendar.getInstance();
					startAt.setTime(new Date(sectionItem.getDatetimeStart()));
					if (startAt.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
							startAt.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
							startAt.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
						sectionHolder.titleView.setText(context.getString(StringRes.today));
					} else {
						sectionHolder.titleView.setText(sectionItem.getTitle());
					}

					sectionHolder.headerLayout.setVisibility(View.VISIBLE);

					// After the next layout pass, the header layout is stretched to the row's
					// measured height. The listener removes itself first, so it runs once per
					// bind.
					ViewTreeObserver vto = sectionHolder.itemView.getViewTreeObserver();
					if (vto.isAlive()) {
						vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								sectionHolder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
								sectionHolder.headerLayout.getLayoutParams().height = sectionHolder.itemView.getMeasuredHeight();
								sectionHolder.headerLayout.requestLayout();
							}
						});
					}
					break;
				// Types 1 and 2: bindAppointment sets status, avatar and menu, then
				// setAppointmentDescription adds the address and time label. Here item and
				// appointmentItem are the same object.
				case 1:
				case 2:
					AppointmentViewHolder appointmentHolder = (AppointmentViewHolder) holder;
					ScheduleEventsViewItem appointmentItem = items.get(position);
					bindAppointment(item, appointmentHolder, item.getAppt());
					setAppointmentDescription(item, appointmentItem, appointmentHolder);
					break;
				case 3:
					final AttendeesViewHolder attendeesViewHolder = (AttendeesViewHolder) holder;
					final ScheduleEventsViewItem attendeesItem = items.get(position);
					// Cleared first because a recycled holder still carries the avatars of the row
					// it showed before.
					attendeesViewHolder.attendeesLayout.removeAllViews();
					if (attendeesItem.getOpenHouseAttendees() != null &&
							attendeesItem.getOpenHouseAttendees().length != 0){
						attendeesViewHolder.attendeesLayout.setVisibility(View.VISIBLE);
						attendeesViewHolder.emptyView.setVisibility(View.GONE);

						if (attendeesItem.getOpenHouseAttendees() != null) {
							synchronized (userCache) {
								// Each attendee gets one inflated avatar view. A user missing from
								// the cache, or one without a profile URL, passes an empty URL and
								// so shows the default avatar.
								for (OpenHouseAttendeeViewItem userId : attendeesItem.getOpenHouseAttendees()) {
									long id = userId.getId();
									User user = userCache.get(id);
									String avatarUrl = "";
									if (user != null && user.getProfileUrl() != null) {
										avatarUrl = user.getProfileUrl();
									}
									View view = inflater.inflate(ResourceIdsPrimary.attendeeAvatarItem, null);
									ShapeableImageView attendeesAvatar = view.findViewById(IdRes.attendeeAvatar);
									loadAvatar(attendeesAvatar, avatarUrl);
									attendeesViewHolder.attendeesLayout.addView(view);
								}
							}
						}
					}else {
						attendeesViewHolder.attendeesLayout.setVisibility(View.GONE);
						attendeesViewHolder.emptyView.setVisibility(View.VISIBLE);
					}

					// Status and address are cleared before being set, so a recycled holder never
					// keeps the previous row's text. Listing types 1, 2 and 3 map to three labels,
					// and any other type leaves the status blank.
					attendeesViewHolder.statusView.setText("");
					attendeesViewHolder.addressView.setText("");
					if(attendeesItem.getListing() != null) {
						if (attendeesItem.getListing().getType() == 1) {
							attendeesViewHolder.statusView.setText(context.getString(StringRes.listingTypeFirst));
						} else if (attendeesItem.getListing().getType() == 2) {
							attendeesViewHolder.statusView.setText(context.getString(StringRes.listingTypeSecond));
						}else if (attendeesItem.getListing().getType() == 3) {
							attendeesViewHolder.statusView.setText(context.getString(StringRes.listingTypeThird));
						}
						if(attendeesItem.getListing().getAddress() != null) {
							attendeesViewHolder.addressView.setText(attendeesItem.getListing().getAddress().getAddressStreetName());
						}
					}

					Calendar currentCal = Calendar.getInstance();
					currentCal.setTime(new Date(attendeesItem.getDatetimeStart()));
					// As on appointment rows, only the first row of an hour shows the time; an open
					// house shows its own start time.
					if (findSameDayItem(currentCal, position) != null) {
						attendeesViewHolder.timeView.setVisibility(View.GONE);
					} else {
						attendeesViewHolder.timeView.setVisibility(View.VISIBLE);
						attendeesViewHolder.timeView.setText(SnackbarUtils.formatDate(currentCal.getTime(), "hh:mmaa").trim());
						attendeesViewHolder.timeView.setBackgroundColor(highlightColor);
					}

					// Tapping the content opens OpenHouseMenu's sheet, while tapping the attendee
					// strip posts ACTION_VIEW_ATTENDEES at once, with no sheet.
					attendeesViewHolder.contentLayout.setOnClickListener(new OpenHouseMenu(this, attendeesItem));
					attendeesViewHolder.attendeesLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							org.greenrobot.eventbus.EventBus.getDefault().post(new OpenhouseActionClickEvent(OpenhouseActionClickEvent.ACTION_VIEW_ATTENDEES, attendeesItem, getSourceId(ScheduleAdapter.this)));
						}
					});
					break;
				// Any other type reuses the appointment layout. Only type 4 is bound as pending,
				// but every such row still gets its address and time label.
				default:
					AppointmentViewHolder pendingAppointmentViewHolder = (AppointmentViewHolder) holder;
					ScheduleEventsViewItem pendingAppointmentItem = items.get(position);
					if (pendingAppointmentItem.getType() == 4) {
						bindPendingItem(item, pendingAppointmentViewHolder);
					}

					setAppointmentDescription(item, pendingAppointmentItem, pendingAppointmentViewHolder);
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * The address shows only when the listing, address and street name are all present; otherwise
	 * it is hidden. The time label becomes INVISIBLE rather than GONE, so later rows in the same
	 * hour keep the label's space.
	 */
	private void setAppointmentDescription(ScheduleEventsViewItem item, ScheduleEventsViewItem appointmentItem, AppointmentViewHolder appointmentHolder) {
		if (appointmentItem.getListing() != null &&
				appointmentItem.getListing().getAddress() != null &&
				appointmentItem.getListing().getAddress().getAddressStreetName() != null) {
			appointmentHolder.addressView.setVisibility(View.VISIBLE);
			appointmentHolder.addressView.setText(appointmentItem.getListing().getAddress().getAddressStreetName());
		} else {
			appointmentHolder.addressView.setVisibility(View.GONE);
		}
		appointmentHolder.actionButton.setImageResource(ResourceIds.actionMore);
		Calendar currentCal = Calendar.getInstance();
		currentCal.setTime(new Date(appointmentItem.getDatetimeStart()));
		if (findSameDayItem(currentCal, item.getPosition()) != null) {
			appointmentHolder.timeView.setVisibility(View.INVISIBLE);
		} else {
			appointmentHolder.timeView.setVisibility(View.VISIBLE);
			currentCal.set(Calendar.MINUTE, 0);//round to hour@00
			// With the minutes zeroed, a first row at 10:40 is labelled with the 10 o'clock hour.
			appointmentHolder.timeView.setText(SnackbarUtils.formatDate(currentCal.getTime(), "hh:mmaa").trim());
			appointmentHolder.timeView.setBackgroundColor(highlightColor);
		}
	}


	/**
	 * A non-empty URL is first rewritten by AppHelper.buildImageUrl with the icon and varying
	 * sizes from resources. Glide loads a non-blank result with the default avatar as placeholder
	 * and error image, while null or empty input loads the default avatar itself. Both paths cache
	 * on disk and skip animation.
	 */
	public final void loadAvatar(ImageView avatarView, String avatarUrl) {
		if (avatarUrl != null && !avatarUrl.isEmpty()) {
			int iconSize = context.getResources().getDimensionPixelSize(DimenRes.avatarIconSize);
			int varyingSize = context.getResources().getDimensionPixelSize(DimenRes.avatarVaryingSize);
			avatarUrl = AppHelper.buildImageUrl(avatarUrl, iconSize, varyingSize);
		}
		if (avatarUrl != null && !avatarUrl.trim().equals("")) {
			int defaultImage = ResourceIds.defaultAvatar;

			Glide.with(context).load(avatarUrl)
					.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().placeholder(defaultImage).error(defaultImage).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate())
					.into(avatarView);
		} else {
			Glide.with(context).load(ResourceIds.defaultAvatar)
					.apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate())
					.into(avatarView);
		}
	}

	/**
	 * Looks up the appointment's user in userCache for the avatar, then styles the row by status.
	 * Status type 2 gets the declined colour and texts and a ListingAppointmentMenu. Any other
	 * status gets the active colour, a detail line, and a title that becomes the AppointmentMenu's
	 * sheet title. A null appt throws inside the try, so status, avatar and menu stay unset.
	 */
	public final void bindAppointment(ScheduleEventsViewItem item, AppointmentViewHolder appointmentViewHolder, final Appointment appt) {
		try {
			synchronized (userCache) {
				User user = userCache.get(appt.getUser_id());

				if (appointmentViewHolder != null) {
					String avatarUrl = "";
					if (user != null && user.getProfileUrl() != null && !user.getProfileUrl().trim().equals("")) {
						avatarUrl = user.getProfileUrl();
					}
					loadAvatar(appointmentViewHolder.avatarView, avatarUrl);

					if (appt.getStatusType() == 2) {
						appointmentViewHolder.statusBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.appointmentDeclined));
						appointmentViewHolder.typeView.setText(context.getString(StringRes.appointmentDeclined));
						appointmentViewHolder.detailView.setText(context.getString(StringRes.appointmentDeclinedDetail));

						appointmentViewHolder.actionButton.setOnClickListener(new ListingAppointmentMenu(this, item));
					} else {
						appointmentViewHolder.statusBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.appointmentActive));
						appointmentViewHolder.typeView.setText(context.getString(StringRes.appointmentLabel));
						String desc = "";
						String title = "";
						if (Long.parseLong(currentUserId) == appt.getUser_id()) {//current user is appt applier
							desc += context.getString(StringRes.appointmentOwnDetail);
							title += context.getString(StringRes.appointmentOwnTitle, SnackbarUtils.formatDate(item.getDatetimeStart(), "dd MMM yyyy"));
						} else {//another user is appt applier
							// If the other user has no first name, the title stays empty and the
							// detail uses the unnamed text, since username is then empty. A first
							// name made only of spaces is still added to the title but takes the
							// unnamed detail.
							String username = "";
							if (appt.getUser() != null && appt.getUser().getFirstName() != null) {
								username = appt.getUser().getFirstName();
								title += appt.getUser().getFirstName();
							}
							if (!username.trim().equals("")) {
								desc += username + context.getString(StringRes.appointmentOtherDetail);
								title += context.getString(StringRes.appointmentOtherTitle, SnackbarUtils.formatDate(item.getDatetimeStart(), "dd MMM yyyy"));
							} else {
								desc += username + context.getString(StringRes.appointmentUnnamedDetail);
							}
						}
						appointmentViewHolder.detailView.setText(desc);
						appointmentViewHolder.actionButton.setOnClickListener(new AppointmentMenu(this, item, title));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Pending rows show the current user's own avatar, looked up by the parsed currentUserId, with
	 * the pending label, detail and colour, and the action button opens ListingMenu. A non-numeric
	 * currentUserId throws before anything is set, and the exception is printed.
	 */
	public final void bindPendingItem(ScheduleEventsViewItem item, AppointmentViewHolder appointmentViewHolder) {
		try {
			synchronized (userCache) {
				User user = userCache.get(Long.parseLong(currentUserId));

				appointmentViewHolder.typeView.setText(context.getString(StringRes.pendingLabel));
				appointmentViewHolder.detailView.setText(context.getString(StringRes.pendingDetail));

				String avatarUrl = "";
				if (user != null && user.getProfileUrl() != null && !user.getProfileUrl().trim().equals("")) {
					avatarUrl = user.getProfileUrl();
				}
				loadAvatar(appointmentViewHolder.avatarView, avatarUrl);
				appointmentViewHolder.statusBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.appointmentPending));

				appointmentViewHolder.actionButton.setOnClickListener(new ListingMenu(this, item));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the row and also its header when that header would be left with no rows. Indices are
	 * collected highest first, so removing the row does not shift the header's index. For example,
	 * with [H, A, H, B], removing 1 removes A and then the first H, leaving [H, B]; removing 3
	 * removes B and then index 2, leaving [H, A]. A position of 0 or less removes nothing.
	 */
	public void removeItemAt(int position) {
		//remove the item, and its section header if that header would be left empty
		ArrayList<Integer> removeItemList = new ArrayList<>();
		if (position > 0) {
			removeItemList.add(position);//add appointment item
			if (items.get(position - 1).getType() == ScheduleEventsViewItem.SCHEDULE_EVENTS_TYPE_HEADER) {
				//if there is a next item, only remove the header when the next item is a header too
				if (position + 1 < items.size()) {
					if (items.get(position + 1).getType() == ScheduleEventsViewItem.SCHEDULE_EVENTS_TYPE_HEADER) {
						removeItemList.add(position - 1);//next item is a header, remove this header
					}
				}else{
					removeItemList.add(position - 1);//last child, remove header
				}
			}
		}

		for (int index : removeItemList) {
			items.remove(index);
			this.notifyItemRemoved(index);
		}

		// Renumbers the stored positions after removal so findSameDayItem compares current
		// indices.
		for (int index = 0; index < items.size(); index++) {
			items.get(index).setPosition(index);
		}

	}

	/**
	 * Holder for header rows; onBindViewHolder sets headerLayout's height from the row's measured
	 * height.
	 */
	public static class SectionViewHolder extends RecyclerView.ViewHolder {

		public TextView titleView;
		public RelativeLayout headerLayout;

		public SectionViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(IdRes.sectionTitle);
			headerLayout = itemView.findViewById(IdRes.sectionHeader);
		}
	}

	/**
	 * Holder for every type other than header and 3. bindAppointment, bindPendingItem and
	 * setAppointmentDescription write into its views.
	 */
	public static class AppointmentViewHolder extends RecyclerView.ViewHolder {

		public CardView cardView;
		public ImageView avatarView;
		public View statusBar;
		public TextView typeView;
		public TextView detailView;
		public ImageView actionButton;
		public TextView timeView;
		public TextView addressView;

		public AppointmentViewHolder(View itemView) {
			super(itemView);

			cardView = itemView.findViewById(IdRes.appointmentCard);
			avatarView = itemView.findViewById(IdRes.appointmentAvatar);
			statusBar = itemView.findViewById(IdRes.appointmentStatusBar);
			typeView = itemView.findViewById(IdRes.appointmentType);
			detailView = itemView.findViewById(IdRes.appointmentDetail);
			addressView = itemView.findViewById(IdRes.appointmentAddress);
			actionButton = itemView.findViewById(IdRes.appointmentAction);
			timeView = itemView.findViewById(IdRes.appointmentTime);
		}
	}


	/**
	 * Holder for type 3 rows; attendeesLayout is refilled with one avatar view per attendee on
	 * each bind.
	 */
	public static class AttendeesViewHolder extends RecyclerView.ViewHolder {

		public RelativeLayout timeContainer;
		public TextView timeView;
		public CardView cardView;
		public ImageView avatarView;
		public TextView titleView;
		public TextView statusView;
		public TextView addressView;
		public LinearLayout contentLayout;
		public LinearLayout attendeesLayout;
		public TextView emptyView;

		public AttendeesViewHolder(View itemView) {
			super(itemView);
			timeContainer = itemView.findViewById(IdRes.openHouseTimeContainer);
			timeView = itemView.findViewById(IdRes.openHouseTime);
			cardView = itemView.findViewById(IdRes.openHouseCard);
			avatarView = itemView.findViewById(IdRes.openHouseAvatar);
			titleView = itemView.findViewById(IdRes.openHouseTitle);
			statusView = itemView.findViewById(IdRes.openHouseStatus);
			addressView = itemView.findViewById(IdRes.openHouseAddress);
			contentLayout = itemView.findViewById(IdRes.openHouseContent);
			attendeesLayout = itemView.findViewById(IdRes.openHouseAttendees);
			emptyView = itemView.findViewById(IdRes.openHouseEmpty);
		}
	}



	/**
	 * Replaces the map that binding locks and reads. No rows are notified here, so rows already
	 * bound keep their avatars until they are rebound.
	 */
	public void setUserCache(LongSparseArray<User> userCache) {
		this.userCache = userCache;
	}

	/**
	 * Fills in the listing for each row whose listing id matches and whose listing is still null,
	 * then rebinds that row. Rows that already have a listing are left alone, and a null argument
	 * does nothing.
	 */
	public void attachListing(Listing attachedListing) {
		if (attachedListing == null) {
			return;
		}
		for (int index = 0; index < items.size(); index++) {
			if (items.get(index).getListing_id() != null) {
				if (items.get(index).getListing_id() == attachedListing.get_id()) {
					if (items.get(index).getListing() == null) {
						items.get(index).setListing(attachedListing);
						this.notifyItemChanged(index);
					}
				}
			}
		}
	}


}
