/*
 * Fills a pull-to-refresh list from a web folder page. A refresh clears the lists, puts topApps
 * first, fetches folderUrl with a GET request, cuts eight fields and the folder entries out of the
 * returned HTML, then posts those fields as form parameters to an endpoint built from part of
 * folderUrl. AppListRefreshCallback handles that response. Load-more adds one to the stored
 * pageNum, fetches the page again and reposts the same stored fields with AppListLoadCallback,
 * rolling the page back on failure. Load-more depends on a refresh having set those fields first.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.lxkd6.base.BaseFragment;
import com.app.lxkd6.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import http.GetRequest;
import http.PostRequest;
import util.ResponseCallback;
import util.StringUtils;

public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * Not used by the folder parsing below, which declares its own local map of the same name.
     */
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Kept as a decimal string so it can go straight into the form. Load-more parses it, adds one
     * and writes it back, so it must hold an integer before a load-more runs.
     */
    private String pageNum;
    private String linkType;
    private String token;
    private String key;
    private String uid;
    private String folderId;
    private String reply;
    private String uploadId;
    public String folderUrl;
    /**
     * Combined list: the topApps entries first, then the folder entries parsed from the page.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the folder entries from the latest refresh. It is cleared at the start of each refresh.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> topApps = new ArrayList<>();

    HashMap<String, Object> moreReply = new HashMap<>();
    ArrayList<HashMap<String, Object>> moreList = new ArrayList<>();
    public int position;

    /**
     * Delegates with a null URL and an empty topApps list, so topApps is never null when a refresh
     * copies it.
     */
    public AppListFragment() {
        this(null, 0, new ArrayList<>());
    }

    public AppListFragment(String folderUrl, int position, ArrayList<HashMap<String, Object>> topApps) {
        this.folderUrl = folderUrl;
        this.position = position;
        this.topApps = topApps;
    }

    // Decodes an obfuscated string constant: two characters per byte, then a chained XOR
    public static String stringDecrypt(String str, int n) {
        // Each pair of characters becomes one byte, so an odd trailing character is dropped. The
        // first character of a pair gives the high four bits and the second gives the low four.
        try {
            byte[] bytes = new byte[str.length() / 2];
            char[] chars = str.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | ("".indexOf(chars[i * 2]) << 4));
            }
            bytes[0] = (byte) (bytes[0] ^ 0x24);
            // Each byte is XORed with the byte before it after that byte has been decoded, so the
            // result chains. It is then XORed with n ^ 0x46; for n = 33 (0x21) that mask is 0x67.
            for (int j = 1; j < bytes.length; j++) {
                bytes[j] = (byte) ((bytes[j] ^ bytes[j - 1]) ^ (n ^ 0x46));
            }
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity context) {
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> doRefresh(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(binding, refreshLayout));
        // Starts the first refresh right away, which calls doRefresh; lazyLoad has nothing to do.
        binding.srl.autoRefresh();
    }

    @Override
    public void lazyLoad() {

    }


    private void doRefresh(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        // Clearing the lists first stops a repeated refresh from adding the same entries twice.
        // topApps is then re-added so it always comes first.
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(topApps);
try {
    GetRequest request = new GetRequest();
    request.url=folderUrl;
    request.setHeader(stringDecrypt("",33), WebSettings.getDefaultUserAgent(requireContext()));
    ResponseCallback callback = new ResponseCallback(1) {

        @Override
        public final void onResult(int code, Object result) {
            String html = (String) result;
try {

    // requireContext() throws while the fragment is detached; the catch below handles it
    requireContext();
    // data is one section of the page. Most of the fields below are read from inside it.
    String data = StringUtils.substringBetween(html, decode(""), decode(""));
    requireContext();
    linkType= StringUtils.substringBetween(data,decode(""),decode(""));
    requireContext();
    folderId= StringUtils.substringBetween(data,decode(""),decode(""));
    requireContext();
    uid=  StringUtils.substringBetween(data,decode(""),decode(""));
    requireContext();
    requireContext();
    // A two-step lookup. A name is read from data, a suffix is added to it, and the value is then
    // found in the whole page just after that marker. token and key are found the same way.
    pageNum= StringUtils.substringBetween(html,StringUtils.substringBetween(data,decode(""),decode(""))+decode(""),decode(""));
    requireContext();
    reply=StringUtils.substringBetween(data,decode(""),decode(""));
    requireContext();
    requireContext();
    token= StringUtils.substringBetween(html,StringUtils.substringBetween(data,decode(""),decode(""))+decode(""),decode(""));
    requireContext();
    requireContext();
    key= StringUtils.substringBetween(html,StringUtils.substringBetween(data,decode(""),decode(""))+decode(""),decode(""));
    requireContext();
    uploadId= StringUtils.substringBetween(data,decode(""),decode(""));

    try {

        // The folder entries are optional, and their own try block keeps a parsing failure there
        // from stopping the POST below.
        if (html.contains(decode(""))){
            String[] entries = StringUtils.substringBetween(html, decode(""), "").split(decode(""));
            if (entries.length!=0){
                for (String entry : entries) {
                    // Each entry gets a new map holding three values cut from the entry and one
                    // fixed value.
                    HashMap<String,Object> map = new HashMap<String,Object>();
                    map.put(decode(""),StringUtils.substringBetween(entry,decode(""),decode("")));
                    map.put(decode(""),StringUtils.substringBetween(entry,decode(""),decode("")));
                    map.put(decode(""),StringUtils.substringBetween(entry,decode(""),decode("")));
                    map.put(decode(""),decode(""));
                    folder.add(map);
                }
                // Added after topApps, so the folders come after the top entries and before
                // anything the callback adds.
                listmap.addAll(folder);
            }
        }
    }catch (Exception e){
        e.printStackTrace();
    }

    PostRequest pageRequest=new PostRequest();
    // The endpoint is built from the part of folderUrl between two markers, placed between a fixed
    // prefix and suffix.
    pageRequest.url=decode("")+StringUtils.substringBetween(folderUrl,decode(""),decode(""))+decode("");
    pageRequest.setHeader(decode(""),WebSettings.getDefaultUserAgent(context));
    // All eight fields go as form parameters. A field whose markers were not found is sent as
    // whatever substringBetween returned for it.
    pageRequest.addParam(decode(""),linkType);
    pageRequest.addParam(decode(""),folderId);
    pageRequest.addParam(decode(""),uid);
    pageRequest.addParam(decode(""),pageNum);
    pageRequest.addParam(decode(""),reply);
    pageRequest.addParam(decode(""),token);
    pageRequest.addParam(decode(""),key);
    pageRequest.addParam(decode(""),uploadId);
    // AppListRefreshCallback receives this fragment instance to handle the response.
    pageRequest.send().enqueue(new AppListRefreshCallback(AppListFragment.this));
}catch (Exception e){
    e.printStackTrace();
    // Any failure while parsing or building the request ends the refresh as failed. This includes
    // requireContext throwing because the fragment has detached.
    binding.srl.finishRefresh(false);
}
        }

        // Decodes an obfuscated string constant used by this callback
        public String decode(String s) {
            try {
                byte[] bytes = new byte[s.length() / 2];
                char[] chars = s.toCharArray();
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | ("".indexOf(chars[i * 2]) << 4));
                }
                bytes[0] = (byte) (bytes[0] ^ 0x4c);
                for (int j = 1; j < bytes.length; j++) {
                    bytes[j] = (byte) ((bytes[j] ^ bytes[j - 1]) ^ 120);
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public final void onError() {
            // A failed page fetch ends the refresh as failed, and the lists stay as they were
            // after clearing.
            binding.srl.finishRefresh(false);
        }
    };
    request.execute().enqueue(callback);
}catch (Exception e){
    e.printStackTrace();
}
    }

    private void doLoadMore(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        try {
            // pageNum goes up before any network call, for example from "1" to "2". If pageNum is
            // null or not a number, parseInt throws and the catch at the end ends the load as
            // failed.
            pageNum = String.valueOf(Integer.parseInt(pageNum)+1);
            GetRequest folderRequest=new GetRequest();
            folderRequest.url=folderUrl;
            folderRequest.setHeader(stringDecrypt("",33), WebSettings.getDefaultUserAgent(requireContext()));
            ResponseCallback callback = new ResponseCallback(1) {
                @Override
                public final void onResult(int code, Object result) {
                    String html = (String) result;

                    try {
                        requireContext();
                        html = StringUtils.substringBetween(html,decode(""),decode(""));
                        PostRequest queryFile = new PostRequest();
                        queryFile.url=decode("")+StringUtils.substringBetween(folderUrl,decode(""),decode(""))+decode("");
                        queryFile.setHeader(decode(""), WebSettings.getDefaultUserAgent(context));
                        queryFile.addParam(decode(""), linkType);
                        queryFile.addParam(decode(""), folderId);
                        queryFile.addParam(decode(""), uid);
                        // Sends the increased page number. Every other field keeps the value from
                        // the last refresh.
                        queryFile.addParam(decode(""), pageNum);
                        queryFile.addParam(decode(""), reply);
                        queryFile.addParam(decode(""), token);
                        queryFile.addParam(decode(""), key);
                        queryFile.addParam(decode(""), uploadId);
                        // AppListLoadCallback receives this fragment instance to handle the next
                        // page.
                        queryFile.send().enqueue(new AppListLoadCallback(AppListFragment.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure here goes through onError, so pageNum is rolled back just as
                        // it is when the fetch fails.
                        onError();
                    }

                }

                // Decodes an obfuscated string constant used by this callback
                public String decode(String s) {
                    try {
                        byte[] bytes = new byte[s.length() / 2];
                        char[] chars = s.toCharArray();
                        for (int i = 0; i < bytes.length; i++) {
                            bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | ("".indexOf(chars[i * 2]) << 4));
                        }
                        bytes[0] = (byte) (bytes[0] ^ 0x29);
                        for (int j = 1; j < bytes.length; j++) {
                            bytes[j] = (byte) ((bytes[j] ^ bytes[j - 1]) ^ 29);
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onError() {
                    // Undoes the earlier increment, for example "2" back to "1", so the next
                    // load-more asks for the same page again.
                    pageNum = String.valueOf(Integer.parseInt(pageNum) - 1);
                    binding.srl.finishLoadMore(false);
                }
            };
            folderRequest.execute()
                    .enqueue(callback);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }
}
