/*
 * Maps Android layout resources to their binding classes for the androidx data binding library.
 * Given a root view and a layout resource id, it builds the matching binding object; given a tag
 * string, it returns the layout id. Two tables drive this: INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout id into a local number from 1 to 47 that selects a switch case, and InnerLayoutIdLookup
 * turns a root tag such as "layout/dialog_tips_0" back into its R.layout id. getDataBinder checks
 * the view's tag against the one string each case expects and throws when it differs, while
 * layouts absent from the table yield null. collectDependencies names two further mappers, and
 * InnerBrLookup holds the single name entry that convertBrIdToString serves.
 */
package com.bririfen.srvmap;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririfen.srvmap.databinding.ActivityDlnaControlBindingImpl;
import com.bririfen.srvmap.databinding.ActivityDlnaactivityBindingImpl;
import com.bririfen.srvmap.databinding.ActivityHdmiBindingImpl;
import com.bririfen.srvmap.databinding.ActivityImgDetailBindingImpl;
import com.bririfen.srvmap.databinding.ActivityLiveVideoBindingImpl;
import com.bririfen.srvmap.databinding.ActivityReceiveFileUploadBindingImpl;
import com.bririfen.srvmap.databinding.ActivitySelecFilePathBindingImpl;
import com.bririfen.srvmap.databinding.ActivitySelecFilePathG2BindingImpl;
import com.bririfen.srvmap.databinding.ActivitySelectAllFileBindingImpl;
import com.bririfen.srvmap.databinding.ActivitySelectAudioBindingImpl;
import com.bririfen.srvmap.databinding.ActivitySelectDocBindingImpl;
import com.bririfen.srvmap.databinding.ActivitySelectPicBindingImpl;
import com.bririfen.srvmap.databinding.ActivitySelectVideoBindingImpl;
import com.bririfen.srvmap.databinding.ActivityUploadToBindingImpl;
import com.bririfen.srvmap.databinding.ActivityUploadToG2BindingImpl;
import com.bririfen.srvmap.databinding.ActivityVlcplayerBindingImpl;
import com.bririfen.srvmap.databinding.DialogDlnaBindingImpl;
import com.bririfen.srvmap.databinding.DialogFileOrderBindingImpl;
import com.bririfen.srvmap.databinding.DialogHdmiBindingImpl;
import com.bririfen.srvmap.databinding.DialogTipsBindingImpl;
import com.bririfen.srvmap.databinding.DialogUpNewFolderBindingImpl;
import com.bririfen.srvmap.databinding.DialogUpSelectBindingImpl;
import com.bririfen.srvmap.databinding.DialogVlcAudioBindingImpl;
import com.bririfen.srvmap.databinding.DialogVlcSubtitleBindingImpl;
import com.bririfen.srvmap.databinding.DialogVlcSubtitleTypeBindingImpl;
import com.bririfen.srvmap.databinding.FraCloudDiskBindingImpl;
import com.bririfen.srvmap.databinding.FraCloudToBindingImpl;
import com.bririfen.srvmap.databinding.FraSelectAlbumBindingImpl;
import com.bririfen.srvmap.databinding.FraSelectAlbumPicBindingImpl;
import com.bririfen.srvmap.databinding.FraSelectAlbumPicDateBindingImpl;
import com.bririfen.srvmap.databinding.FraSelectPicDateBindingImpl;
import com.bririfen.srvmap.databinding.FraSelectPicYMBindingImpl;
import com.bririfen.srvmap.databinding.FragmentSelectAllFileBindingImpl;
import com.bririfen.srvmap.databinding.LayoutCheckFileNameBindingImpl;
import com.bririfen.srvmap.databinding.PermissionDialogLayoutBindingImpl;
import com.bririfen.srvmap.databinding.PermissionsItemBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoDefinitionBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoFormatBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoInfoBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoJumpFrameBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoPicBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoPlayListBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoPlayModelBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoSetttinsBindingImpl;
import com.bririfen.srvmap.databinding.PopVideoSpeedBindingImpl;
import com.bririfen.srvmap.databinding.PopVideomenuBindingImpl;
import com.bririfen.srvmap.databinding.VlcViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout passes through two numbers: its R.layout resource id, which callers
 * supply, and a private local id from the constants below, which picks a branch in getDataBinder.
 * The class holds no instance state. Every table is static, filled once during class
 * initialization and only read afterwards, so one instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 47 with no gaps and no repeats, one per layout. None is 0, because
   * SparseIntArray.get returns 0 for a key it lacks and getDataBinder treats 0 as not ours. A new
   * layout needs the next number, 48, plus a lookup entry, a switch case and a tag entry.
   */
  private static final int LAYOUT_ACTIVITYDLNACONTROL = 1;

  private static final int LAYOUT_ACTIVITYDLNAACTIVITY = 2;

  private static final int LAYOUT_ACTIVITYHDMI = 3;

  private static final int LAYOUT_ACTIVITYIMGDETAIL = 4;

  private static final int LAYOUT_ACTIVITYLIVEVIDEO = 5;

  private static final int LAYOUT_ACTIVITYRECEIVEFILEUPLOAD = 6;

  private static final int LAYOUT_ACTIVITYSELECFILEPATH = 7;

  /**
   * This constant is separate from LAYOUT_ACTIVITYSELECFILEPATH. The two layouts differ only by
   * the _g2 suffix, and each keeps its own id, case and tag string.
   */
  private static final int LAYOUT_ACTIVITYSELECFILEPATHG2 = 8;

  private static final int LAYOUT_ACTIVITYSELECTALLFILE = 9;

  private static final int LAYOUT_ACTIVITYSELECTAUDIO = 10;

  private static final int LAYOUT_ACTIVITYSELECTDOC = 11;

  private static final int LAYOUT_ACTIVITYSELECTPIC = 12;

  private static final int LAYOUT_ACTIVITYSELECTVIDEO = 13;

  private static final int LAYOUT_ACTIVITYUPLOADTO = 14;

  private static final int LAYOUT_ACTIVITYUPLOADTOG2 = 15;

  private static final int LAYOUT_ACTIVITYVLCPLAYER = 16;

  /**
   * Constants 17 to 25 cover the dialog_ layouts. Their order here matches both the put calls and
   * the switch cases, though the switch does not depend on that order.
   */
  private static final int LAYOUT_DIALOGDLNA = 17;

  private static final int LAYOUT_DIALOGFILEORDER = 18;

  private static final int LAYOUT_DIALOGHDMI = 19;

  private static final int LAYOUT_DIALOGTIPS = 20;

  private static final int LAYOUT_DIALOGUPNEWFOLDER = 21;

  private static final int LAYOUT_DIALOGUPSELECT = 22;

  private static final int LAYOUT_DIALOGVLCAUDIO = 23;

  private static final int LAYOUT_DIALOGVLCSUBTITLE = 24;

  private static final int LAYOUT_DIALOGVLCSUBTITLETYPE = 25;

  private static final int LAYOUT_FRACLOUDDISK = 26;

  private static final int LAYOUT_FRACLOUDTO = 27;

  private static final int LAYOUT_FRASELECTALBUM = 28;

  private static final int LAYOUT_FRASELECTALBUMPIC = 29;

  private static final int LAYOUT_FRASELECTALBUMPICDATE = 30;

  private static final int LAYOUT_FRASELECTPICDATE = 31;

  private static final int LAYOUT_FRASELECTPICYM = 32;

  private static final int LAYOUT_FRAGMENTSELECTALLFILE = 33;

  private static final int LAYOUT_LAYOUTCHECKFILENAME = 34;

  private static final int LAYOUT_PERMISSIONDIALOGLAYOUT = 35;

  private static final int LAYOUT_PERMISSIONSITEM = 36;

  private static final int LAYOUT_POPVIDEODEFINITION = 37;

  private static final int LAYOUT_POPVIDEOFORMAT = 38;

  private static final int LAYOUT_POPVIDEOINFO = 39;

  private static final int LAYOUT_POPVIDEOJUMPFRAME = 40;

  private static final int LAYOUT_POPVIDEOPIC = 41;

  private static final int LAYOUT_POPVIDEOPLAYLIST = 42;

  private static final int LAYOUT_POPVIDEOPLAYMODEL = 43;

  private static final int LAYOUT_POPVIDEOSETTTINS = 44;

  private static final int LAYOUT_POPVIDEOSPEED = 45;

  private static final int LAYOUT_POPVIDEOMENU = 46;

  /**
   * This is the highest local id. It equals the count of layouts, 47, which is also the initial
   * capacity given to both lookup tables.
   */
  private static final int LAYOUT_VLCVIEW = 47;

  /**
   * Translates an R.layout id to a local id. A SparseIntArray keeps int keys in a sorted array and
   * finds them by binary search, so each lookup costs about six comparisons for 47 entries and
   * boxes no Integer. Capacity 47 lets the static block fill it without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once when the class is initialized, before any method here can read the table. Each put
    // pairs a layout resource with its constant. A layout left out here makes getDataBinder return
    // null for it even though a case for it exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_dlna_control, LAYOUT_ACTIVITYDLNACONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_dlnaactivity, LAYOUT_ACTIVITYDLNAACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_hdmi, LAYOUT_ACTIVITYHDMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_img_detail, LAYOUT_ACTIVITYIMGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_live_video, LAYOUT_ACTIVITYLIVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_receive_file_upload, LAYOUT_ACTIVITYRECEIVEFILEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_selec_file_path, LAYOUT_ACTIVITYSELECFILEPATH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_selec_file_path_g2, LAYOUT_ACTIVITYSELECFILEPATHG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_select_all_file, LAYOUT_ACTIVITYSELECTALLFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_select_audio, LAYOUT_ACTIVITYSELECTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_select_doc, LAYOUT_ACTIVITYSELECTDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_select_pic, LAYOUT_ACTIVITYSELECTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_select_video, LAYOUT_ACTIVITYSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_upload_to, LAYOUT_ACTIVITYUPLOADTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_upload_to_g2, LAYOUT_ACTIVITYUPLOADTOG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.activity_vlcplayer, LAYOUT_ACTIVITYVLCPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_dlna, LAYOUT_DIALOGDLNA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_file_order, LAYOUT_DIALOGFILEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_hdmi, LAYOUT_DIALOGHDMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_up_new_folder, LAYOUT_DIALOGUPNEWFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_up_select, LAYOUT_DIALOGUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_vlc_audio, LAYOUT_DIALOGVLCAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_vlc_subtitle, LAYOUT_DIALOGVLCSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.dialog_vlc_subtitle_type, LAYOUT_DIALOGVLCSUBTITLETYPE);
    // The fra_ layouts take local ids 26 to 32 in the order of their constants.
    // fragment_select_all_file follows with 33 under its own, different prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fra_cloud_disk, LAYOUT_FRACLOUDDISK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fra_cloud_to, LAYOUT_FRACLOUDTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fra_select_album, LAYOUT_FRASELECTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fra_select_album_pic, LAYOUT_FRASELECTALBUMPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fra_select_album_pic_date, LAYOUT_FRASELECTALBUMPICDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fra_select_pic_date, LAYOUT_FRASELECTPICDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fra_select_pic_y_m, LAYOUT_FRASELECTPICYM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.fragment_select_all_file, LAYOUT_FRAGMENTSELECTALLFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.layout_check_file_name, LAYOUT_LAYOUTCHECKFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.permission_dialog_layout, LAYOUT_PERMISSIONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.permissions_item, LAYOUT_PERMISSIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_definition, LAYOUT_POPVIDEODEFINITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_format, LAYOUT_POPVIDEOFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_info, LAYOUT_POPVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_jump_frame, LAYOUT_POPVIDEOJUMPFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_pic, LAYOUT_POPVIDEOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_play_list, LAYOUT_POPVIDEOPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_play_model, LAYOUT_POPVIDEOPLAYMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_setttins, LAYOUT_POPVIDEOSETTTINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_video_speed, LAYOUT_POPVIDEOSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.pop_videomenu, LAYOUT_POPVIDEOMENU);
    // This is the last of 47 entries; after it the table is only read, never written.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bririfen.srvmap.R.layout.vlc_view, LAYOUT_VLCVIEW);
  }

  /**
   * Supplies the two further DataBinderMapper instances this one lists as dependencies. They are
   * built fresh on each call, so no instance is shared between callers. The list order is the
   * order of the add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls, so the backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The binding library's base-adapters mapper comes first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.selrenex.common package comes second in the list.
    result.add(new com.selrenex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view, after first translating the layout id to a
   * local id. An unknown id returns null, a root without a tag throws RuntimeException, and a tag
   * that does not match the layout throws IllegalArgumentException naming the layout and the tag
   * received. Example: R.layout.dialog_tips maps to 20, the LAYOUT_DIALOGTIPS case runs, and a tag
   * of "layout/dialog_tips_0" yields a new DialogTipsBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys come back as 0, the value no constant uses, so a foreign or invalid layout id
    // becomes 0 here instead of raising an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id enters the checks. With 0 the method skips the tag test entirely
    // and returns null, even for a view that has no tag.
    if(localizedLayoutId > 0) {
      // The root view's tag is what ties the view to a layout, so it is read once before the
      // switch and serves all 47 cases.
      final Object tag = view.getTag();
      // A null tag is rejected before any case runs. Without this check each case would report it
      // as an invalid tag ("Received: null") rather than a missing one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one exact string, return a new binding
      // on a match, otherwise throw. No case falls through, because every branch ends in a return
      // or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDLNACONTROL: {
          // The literal sits on the left of equals, so a tag that is not a String, such as an
          // Integer, simply compares unequal and reaches the throw rather than failing with a cast
          // error. The _0 suffix is part of the string and must be present.
          if("layout/activity_dlna_control_0".equals(tag)) {
            // The component and view are passed straight to the binding constructor. A new binding
            // is created on every call; none is cached here.
            return new ActivityDlnaControlBindingImpl(component, view);
          }
          // String concatenation turns any tag object into text through its toString, so the
          // message shows exactly what the view carried.
          throw new IllegalArgumentException("The tag for activity_dlna_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDLNAACTIVITY: {
          if("layout/activity_dlnaactivity_0".equals(tag)) {
            return new ActivityDlnaactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dlnaactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDMI: {
          if("layout/activity_hdmi_0".equals(tag)) {
            return new ActivityHdmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hdmi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMGDETAIL: {
          if("layout/activity_img_detail_0".equals(tag)) {
            return new ActivityImgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEVIDEO: {
          if("layout/activity_live_video_0".equals(tag)) {
            return new ActivityLiveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVEFILEUPLOAD: {
          if("layout/activity_receive_file_upload_0".equals(tag)) {
            return new ActivityReceiveFileUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_file_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECFILEPATH: {
          if("layout/activity_selec_file_path_0".equals(tag)) {
            return new ActivitySelecFilePathBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selec_file_path is invalid. Received: " + tag);
        }
        // The tag must be the _g2 string. The plain activity_selec_file_path tag fails here, and
        // the reverse holds in the case above.
        case  LAYOUT_ACTIVITYSELECFILEPATHG2: {
          if("layout/activity_selec_file_path_g2_0".equals(tag)) {
            return new ActivitySelecFilePathG2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selec_file_path_g2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTALLFILE: {
          if("layout/activity_select_all_file_0".equals(tag)) {
            return new ActivitySelectAllFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_all_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTAUDIO: {
          if("layout/activity_select_audio_0".equals(tag)) {
            return new ActivitySelectAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTDOC: {
          if("layout/activity_select_doc_0".equals(tag)) {
            return new ActivitySelectDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPIC: {
          if("layout/activity_select_pic_0".equals(tag)) {
            return new ActivitySelectPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTVIDEO: {
          if("layout/activity_select_video_0".equals(tag)) {
            return new ActivitySelectVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADTO: {
          if("layout/activity_upload_to_0".equals(tag)) {
            return new ActivityUploadToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_to is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADTOG2: {
          if("layout/activity_upload_to_g2_0".equals(tag)) {
            return new ActivityUploadToG2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_to_g2 is invalid. Received: " + tag);
        }
        // This case handles activity_vlcplayer. The vlc_view layout further down has its own case
        // and tag, and neither case accepts the other's string.
        case  LAYOUT_ACTIVITYVLCPLAYER: {
          if("layout/activity_vlcplayer_0".equals(tag)) {
            return new ActivityVlcplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vlcplayer is invalid. Received: " + tag);
        }
        // The dialog_ cases begin here. Each one accepts only the tag of its own dialog layout, so
        // a view inflated from dialog_hdmi fails this dialog_dlna check.
        case  LAYOUT_DIALOGDLNA: {
          if("layout/dialog_dlna_0".equals(tag)) {
            return new DialogDlnaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_dlna is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEORDER: {
          if("layout/dialog_file_order_0".equals(tag)) {
            return new DialogFileOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_order is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHDMI: {
          if("layout/dialog_hdmi_0".equals(tag)) {
            return new DialogHdmiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hdmi is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPS: {
          if("layout/dialog_tips_0".equals(tag)) {
            return new DialogTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPNEWFOLDER: {
          if("layout/dialog_up_new_folder_0".equals(tag)) {
            return new DialogUpNewFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_up_new_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPSELECT: {
          if("layout/dialog_up_select_0".equals(tag)) {
            return new DialogUpSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_up_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVLCAUDIO: {
          if("layout/dialog_vlc_audio_0".equals(tag)) {
            return new DialogVlcAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vlc_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVLCSUBTITLE: {
          if("layout/dialog_vlc_subtitle_0".equals(tag)) {
            return new DialogVlcSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vlc_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVLCSUBTITLETYPE: {
          if("layout/dialog_vlc_subtitle_type_0".equals(tag)) {
            return new DialogVlcSubtitleTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vlc_subtitle_type is invalid. Received: " + tag);
        }
        // The fra_ cases follow the same pattern. This one accepts only the fra_cloud_disk string,
        // not the similar fra_cloud_to tag handled next.
        case  LAYOUT_FRACLOUDDISK: {
          if("layout/fra_cloud_disk_0".equals(tag)) {
            return new FraCloudDiskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_cloud_disk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACLOUDTO: {
          if("layout/fra_cloud_to_0".equals(tag)) {
            return new FraCloudToBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_cloud_to is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASELECTALBUM: {
          if("layout/fra_select_album_0".equals(tag)) {
            return new FraSelectAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_select_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASELECTALBUMPIC: {
          if("layout/fra_select_album_pic_0".equals(tag)) {
            return new FraSelectAlbumPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_select_album_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASELECTALBUMPICDATE: {
          if("layout/fra_select_album_pic_date_0".equals(tag)) {
            return new FraSelectAlbumPicDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_select_album_pic_date is invalid. Received: " + tag);
        }
        case  LAYOUT_FRASELECTPICDATE: {
          if("layout/fra_select_pic_date_0".equals(tag)) {
            return new FraSelectPicDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_select_pic_date is invalid. Received: " + tag);
        }
        // The tag ends in _y_m_0 exactly as the layout name does, and a match builds
        // FraSelectPicYMBindingImpl.
        case  LAYOUT_FRASELECTPICYM: {
          if("layout/fra_select_pic_y_m_0".equals(tag)) {
            return new FraSelectPicYMBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_select_pic_y_m is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTALLFILE: {
          if("layout/fragment_select_all_file_0".equals(tag)) {
            return new FragmentSelectAllFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_all_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHECKFILENAME: {
          if("layout/layout_check_file_name_0".equals(tag)) {
            return new LayoutCheckFileNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_check_file_name is invalid. Received: " + tag);
        }
        // permission_dialog_layout and permissions_item are separate layouts with separate tags,
        // so a view from one fails the other's check.
        case  LAYOUT_PERMISSIONDIALOGLAYOUT: {
          if("layout/permission_dialog_layout_0".equals(tag)) {
            return new PermissionDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONSITEM: {
          if("layout/permissions_item_0".equals(tag)) {
            return new PermissionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permissions_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEODEFINITION: {
          if("layout/pop_video_definition_0".equals(tag)) {
            return new PopVideoDefinitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_definition is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOFORMAT: {
          if("layout/pop_video_format_0".equals(tag)) {
            return new PopVideoFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_format is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOINFO: {
          if("layout/pop_video_info_0".equals(tag)) {
            return new PopVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOJUMPFRAME: {
          if("layout/pop_video_jump_frame_0".equals(tag)) {
            return new PopVideoJumpFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_jump_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOPIC: {
          if("layout/pop_video_pic_0".equals(tag)) {
            return new PopVideoPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOPLAYLIST: {
          if("layout/pop_video_play_list_0".equals(tag)) {
            return new PopVideoPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_play_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOPLAYMODEL: {
          if("layout/pop_video_play_model_0".equals(tag)) {
            return new PopVideoPlayModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_play_model is invalid. Received: " + tag);
        }
        // The expected string repeats the layout name character for character. Renaming the layout
        // means changing this literal, the error text, the lookup key and the tag entry together.
        case  LAYOUT_POPVIDEOSETTTINS: {
          if("layout/pop_video_setttins_0".equals(tag)) {
            return new PopVideoSetttinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_setttins is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOSPEED: {
          if("layout/pop_video_speed_0".equals(tag)) {
            return new PopVideoSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_video_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_POPVIDEOMENU: {
          if("layout/pop_videomenu_0".equals(tag)) {
            return new PopVideomenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_videomenu is invalid. Received: " + tag);
        }
        // This is the last case, for local id 47. A local id without a case would leave the switch
        // and return null, because there is no default branch.
        case  LAYOUT_VLCVIEW: {
          if("layout/vlc_view_0".equals(tag)) {
            return new VlcViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vlc_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case inside
    // the switch returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, returning 0 for a null or unknown
   * tag. Example: "layout/pop_video_speed_0" returns R.layout.pop_video_speed, which getDataBinder
   * then maps to local id 45.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without touching InnerLayoutIdLookup, so that holder class is
    // not initialized on this path.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer. The
    // 47-entry map is therefore built on the first call with a non-null tag and reused afterwards.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag yields a null Integer, which is mapped to 0 before unboxing; unboxing null
    // directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout whose binding spans several root views. It never builds a binding: every
   * path returns null, except that a known layout whose first view has no tag throws
   * RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which keeps that index access in
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as in the single-view method; 0 again means the layout is not
    // one of the 47.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for every input that does not throw, including known layouts whose first view is
    // tagged.
    return null;
  }

  /**
   * Turns a variable id into its name, or into null when the id has no entry. Only id 0 is listed,
   * so every other value returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the id-to-name table. As a nested class, its table is created on first use, which is the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits its single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", the only name this table knows.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map that only getLayoutId reads. Its static block runs the first time
   * sKeys is read, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Given 47 as the initial capacity, HashMap rounds up to a power of two, 64. At the default
     * 0.75 load factor its resize threshold is 48, so all 47 puts fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key is exactly the string getDataBinder expects on the root view for that layout, and
      // each value is that layout's resource id, so this table inverts the tag check there. The
      // keys are all distinct, so no later put overwrites an earlier one.
      sKeys.put("layout/activity_dlna_control_0", com.bririfen.srvmap.R.layout.activity_dlna_control);
      sKeys.put("layout/activity_dlnaactivity_0", com.bririfen.srvmap.R.layout.activity_dlnaactivity);
      sKeys.put("layout/activity_hdmi_0", com.bririfen.srvmap.R.layout.activity_hdmi);
      sKeys.put("layout/activity_img_detail_0", com.bririfen.srvmap.R.layout.activity_img_detail);
      sKeys.put("layout/activity_live_video_0", com.bririfen.srvmap.R.layout.activity_live_video);
      sKeys.put("layout/activity_receive_file_upload_0", com.bririfen.srvmap.R.layout.activity_receive_file_upload);
      sKeys.put("layout/activity_selec_file_path_0", com.bririfen.srvmap.R.layout.activity_selec_file_path);
      sKeys.put("layout/activity_selec_file_path_g2_0", com.bririfen.srvmap.R.layout.activity_selec_file_path_g2);
      sKeys.put("layout/activity_select_all_file_0", com.bririfen.srvmap.R.layout.activity_select_all_file);
      sKeys.put("layout/activity_select_audio_0", com.bririfen.srvmap.R.layout.activity_select_audio);
      sKeys.put("layout/activity_select_doc_0", com.bririfen.srvmap.R.layout.activity_select_doc);
      sKeys.put("layout/activity_select_pic_0", com.bririfen.srvmap.R.layout.activity_select_pic);
      sKeys.put("layout/activity_select_video_0", com.bririfen.srvmap.R.layout.activity_select_video);
      sKeys.put("layout/activity_upload_to_0", com.bririfen.srvmap.R.layout.activity_upload_to);
      sKeys.put("layout/activity_upload_to_g2_0", com.bririfen.srvmap.R.layout.activity_upload_to_g2);
      sKeys.put("layout/activity_vlcplayer_0", com.bririfen.srvmap.R.layout.activity_vlcplayer);
      sKeys.put("layout/dialog_dlna_0", com.bririfen.srvmap.R.layout.dialog_dlna);
      sKeys.put("layout/dialog_file_order_0", com.bririfen.srvmap.R.layout.dialog_file_order);
      sKeys.put("layout/dialog_hdmi_0", com.bririfen.srvmap.R.layout.dialog_hdmi);
      sKeys.put("layout/dialog_tips_0", com.bririfen.srvmap.R.layout.dialog_tips);
      sKeys.put("layout/dialog_up_new_folder_0", com.bririfen.srvmap.R.layout.dialog_up_new_folder);
      sKeys.put("layout/dialog_up_select_0", com.bririfen.srvmap.R.layout.dialog_up_select);
      sKeys.put("layout/dialog_vlc_audio_0", com.bririfen.srvmap.R.layout.dialog_vlc_audio);
      sKeys.put("layout/dialog_vlc_subtitle_0", com.bririfen.srvmap.R.layout.dialog_vlc_subtitle);
      sKeys.put("layout/dialog_vlc_subtitle_type_0", com.bririfen.srvmap.R.layout.dialog_vlc_subtitle_type);
      sKeys.put("layout/fra_cloud_disk_0", com.bririfen.srvmap.R.layout.fra_cloud_disk);
      sKeys.put("layout/fra_cloud_to_0", com.bririfen.srvmap.R.layout.fra_cloud_to);
      sKeys.put("layout/fra_select_album_0", com.bririfen.srvmap.R.layout.fra_select_album);
      sKeys.put("layout/fra_select_album_pic_0", com.bririfen.srvmap.R.layout.fra_select_album_pic);
      sKeys.put("layout/fra_select_album_pic_date_0", com.bririfen.srvmap.R.layout.fra_select_album_pic_date);
      sKeys.put("layout/fra_select_pic_date_0", com.bririfen.srvmap.R.layout.fra_select_pic_date);
      sKeys.put("layout/fra_select_pic_y_m_0", com.bririfen.srvmap.R.layout.fra_select_pic_y_m);
      sKeys.put("layout/fragment_select_all_file_0", com.bririfen.srvmap.R.layout.fragment_select_all_file);
      sKeys.put("layout/layout_check_file_name_0", com.bririfen.srvmap.R.layout.layout_check_file_name);
      sKeys.put("layout/permission_dialog_layout_0", com.bririfen.srvmap.R.layout.permission_dialog_layout);
      sKeys.put("layout/permissions_item_0", com.bririfen.srvmap.R.layout.permissions_item);
      sKeys.put("layout/pop_video_definition_0", com.bririfen.srvmap.R.layout.pop_video_definition);
      sKeys.put("layout/pop_video_format_0", com.bririfen.srvmap.R.layout.pop_video_format);
      sKeys.put("layout/pop_video_info_0", com.bririfen.srvmap.R.layout.pop_video_info);
      sKeys.put("layout/pop_video_jump_frame_0", com.bririfen.srvmap.R.layout.pop_video_jump_frame);
      sKeys.put("layout/pop_video_pic_0", com.bririfen.srvmap.R.layout.pop_video_pic);
      sKeys.put("layout/pop_video_play_list_0", com.bririfen.srvmap.R.layout.pop_video_play_list);
      sKeys.put("layout/pop_video_play_model_0", com.bririfen.srvmap.R.layout.pop_video_play_model);
      sKeys.put("layout/pop_video_setttins_0", com.bririfen.srvmap.R.layout.pop_video_setttins);
      sKeys.put("layout/pop_video_speed_0", com.bririfen.srvmap.R.layout.pop_video_speed);
      sKeys.put("layout/pop_videomenu_0", com.bririfen.srvmap.R.layout.pop_videomenu);
      // This final entry matches the vlc_view case, bringing the map to 47 entries, one per local
      // id.
      sKeys.put("layout/vlc_view_0", com.bririfen.srvmap.R.layout.vlc_view);
    }
  }
}
