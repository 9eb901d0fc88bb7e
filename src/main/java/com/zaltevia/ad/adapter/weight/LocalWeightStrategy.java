/*
 * Picks which promoted app to show as an in-house interstitial, using weights that grow with tag
 * matches and shrink with local show counts. load parses the promotion list from the default
 * SharedPreferences and filters out apps that may not be shown. For each app left it computes a
 * weight, stores the ad in ads and its content in contentMap by id, and preloads or redownloads
 * its creatives. selectWeighted and selectFirst then pick from ads, and degradeWeight counts each
 * pick and halves the weight every third show. One shared instance holds this state, and load must
 * run before either select method.
 */
package com.zaltevia.ad.adapter.weight;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zaltevia.ad.util.AdConfig;
import com.zaltevia.ad.util.AdNetworkUtil;
import com.zaltevia.ad.util.AdSdkInitializer;
import com.zaltevia.ad.util.Logger;
import com.zaltevia.ad.json.OpInfo;
import com.zaltevia.ad.json.Weight;
import com.zaltevia.ad.json.op.Interstitial;
import com.common.GamerUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 *	本地权重策略,该类为SINGLETON模式
 */
public final class LocalWeightStrategy {
    private static final String TAG = "LocalWeightStrategy";
    private static LocalWeightStrategy instance = null;
    /**
     * Number of shows after which an ad's weight is halved, both when load applies saved counts
     * and in degradeWeight.
     */
    private static final int SHOW_INTERVAL_PER_WEIGHT = 3;
    /**
     * Tag doubling stops once the weight equals this value; for example, weight 8 with three
     * matching tags becomes 16, then 32, and the third match breaks out of the loop.
     */
    private static final int WEIGHT_ULTRA = 32;
    private static final int WEIGHT_NONE = 0;
    public Map<String, Interstitial.Content> contentMap = new HashMap<String, Interstitial.Content>();
    /**
     * Candidate list: load rebuilds it, selectFirst reorders it and degradeWeight removes ads
     * whose weight reaches zero.
     */
    public List<WeightedAd> ads = new ArrayList<WeightedAd>();

    /**
     * Creates the single instance lazily; synchronized so concurrent first calls get one object.
     */
    public static synchronized LocalWeightStrategy getInstance() {
        if (instance == null) {
            instance = new LocalWeightStrategy();
        }
        return instance;
    }

    private LocalWeightStrategy() {
    }

    public void load(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The saved list may be stored encoded; it is decoded only when GamerUtils reports that it
        // is.
        String json = sp.getString("op_file_json", null);
        if (GamerUtils.isEncoded(json)) {
            json = GamerUtils.stringDecode(json);
        }
        final String selfPkg = context.getPackageName();
        Gson gson = new Gson();
        OpInfo opInfo;
        try {
            opInfo = gson.fromJson(json, OpInfo.class);
            // Published through AdConfig.opInfo before any filtering, so it holds the full list,
            // excluded apps included.
            AdConfig.opInfo = opInfo;
            Logger.debug(TAG, AdConfig.opInfo.toString());
            // Clearing happens after a successful parse, so each load replaces the candidates; if
            // parsing throws first, the previous list stays.
            this.ads.clear();
            Logger.debug(TAG, "Total ads count:" + AdConfig.opInfo.interstitial.apps.length);
            List<String> tagpackages = null;
            // Tag boosting only happens when AdConfig.settings exists; each content tag is
            // lowercased before the lookup, so settings tags must be lowercase to match.
            if (AdConfig.settings != null) {
                // 从字符串转换成arraylist<String>
                tagpackages = Arrays.asList(AdConfig.settings.tags);
            }
            // Filters run in order: this app itself, apps already installed, then the includes and
            // excludes lists.
            for (Interstitial.Content content : AdConfig.opInfo.interstitial.apps) {
                // 自身不展示，以防外一
                if (selfPkg.equals(content.id)) {
                    Logger.debug(TAG, content.id + " is self, excluded!");
                    continue;
                }
                // 若本身已有该程序，不展示自身
                if (AdSdkInitializer.isInstalled(content.id)) {
                    Logger.debug(TAG, content.id + " is installed, excluded!");
                    continue;
                }
                // include filter
                if (content.includes != null && content.includes.length > 0) {
                    if (!Arrays.asList(content.includes).contains(selfPkg)) {
                        Logger.debug(TAG, selfPkg + " not in includes list, excluded!");
                        continue;
                    }
                }
                // exclude filter
                if (content.excludes != null && content.excludes.length > 0) {
                    if (Arrays.asList(content.excludes).contains(selfPkg)) {
                        Logger.debug(TAG, selfPkg + " in excludes list, excluded!");
                        continue;
                    }
                }
                // 封装到内部类WeightedAd中
                WeightedAd ad = new WeightedAd();
                ad.id = content.id;
                ad.weight = content.weight;
                if (tagpackages != null) {
                    for (String name : content.tags) {
                        if (tagpackages.contains(name.toLowerCase())) {
                            if (WEIGHT_ULTRA == ad.weight) {
                                break;
                            }
                            ad.weight = ad.weight << 1;
                            Logger.debug(TAG, content.id + "[" + name
                                    + "] match the app, weight doubled:" + ad.weight);
                        }
                    }
                }
                // Saved show count under a hashed key built from the id plus "_s", defaulting to
                // 0.
                ad.showCount = sp
                        .getInt(AdNetworkUtil.hashKey(ad.id + "_s"), 0);
                // 每展示SHOW_INTERVAL_PER_WEIGHT次，权重减半
                int degrade = ad.showCount / SHOW_INTERVAL_PER_WEIGHT;
                ad.weight = ad.weight >> degrade;
                Logger.debug(TAG, content.id + " ads weight is " + ad.weight + "/degrade "
                        + degrade);
                if (ad.weight == WEIGHT_NONE) {
                    Logger.debug(TAG, content.id + " is no show weight, excluded!");
                    continue;
                }
                this.ads.add(ad);  // 加入到ads， 所需参数此时已经加入到ad中
                contentMap.put(content.id, content);
                
                // preload oa logic here
                String verName = content.id + "interstitial_version";
                // Stored creative version per app. -1 means never seen, so both images are
                // preloaded. A lower stored version forces a download of both images. Otherwise
                // they are preloaded again, and the new version is saved after the first two
                // cases.
                int verCode = sp.getInt(verName, -1);
                if (verCode == -1) {
                    // first use
                    AdNetworkUtil.preload(content
                            .getCreative().portrait);
                    AdNetworkUtil.preload(content
                            .getCreative().landscape);
                    sp.edit().putInt(verName, content.version).commit();
                } else if (verCode < content.version) {
                    // update to new version
                    AdNetworkUtil.download(content
                            .getCreative().portrait, true);
                    AdNetworkUtil.download(content
                            .getCreative().landscape, true);
                    sp.edit().putInt(verName, content.version).commit();
                } else {
                    // reuse
                    AdNetworkUtil.preload(content
                            .getCreative().portrait);
                    AdNetworkUtil.preload(content
                            .getCreative().landscape);
                }
            }
            Logger.debug(TAG, "Valid ads count:" + this.ads.size());
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught here.
            Logger.error(TAG, "invalid OpInfo: " + e.getMessage());
        }
    }

    /**
     * 随机选择广告展示
     * @return
     */
    public Interstitial.Content selectWeighted() {
        Logger.debug(TAG, "start select OpAd, total op: " + ads.size());
        // Each ad appears weight times, so a uniform index picks ads in proportion to weight;
        // weights 4 and 2 give six slots and a 4-in-6 chance for the first. totalWeight must be
        // positive, since Random.nextInt needs a positive bound.
        List<WeightedAd> weightAds = new ArrayList<WeightedAd>();
        WeightedAd wad = null;
        int totalWeight = 0;
        for (Iterator<WeightedAd> i = this.ads.iterator(); i.hasNext();) {
            wad = i.next();
            totalWeight += wad.weight;
            for (int j = 0; j < wad.weight; j++) {
                weightAds.add(wad);
            }
        }
        wad = weightAds.get(new Random().nextInt(totalWeight));
        // The chosen ad's count is bumped in memory only, and the content is then looked up by id.
        degradeWeight(wad);
        Logger.debug(TAG, wad.id + ": " + wad.weight + "," + wad.getIntervalIndex()
                + "," + wad.showCount);
        return contentMap.get(wad.id);
    }
    /**
     *  总是选择权重最高的广告
     * @return
     */
    public Interstitial.Content selectFirst() {
        Logger.debug(TAG, "start select OpAd, total op: " + ads.size());

        // sort by weight, interval index, show count
        Collections.sort(ads, new WeightComparator());

        // select first
        WeightedAd wad = null;
        // 取的第一个广告
        for (Iterator<WeightedAd> i = this.ads.iterator(); i.hasNext();) {
            wad = i.next();
            break;
        }
        degradeWeight(wad);
        Logger.debug(TAG, wad.id + ": " + wad.weight + "," + wad.getIntervalIndex()
                + "," + wad.showCount);
        return contentMap.get(wad.id);
    }

    /*
     * weight, interval index, show count
     */
    private static final class WeightComparator implements Comparator<WeightedAd> {
    	@Override
        public int compare(WeightedAd iw1, WeightedAd iw2) {
            if (iw1.weight == iw2.weight) {
                if (iw1.getIntervalIndex() == iw2.getIntervalIndex()) {
                    return iw1.showCount - iw2.showCount;
                }
                return iw1.getIntervalIndex() - iw2.getIntervalIndex();
            }
            return iw2.weight - iw1.weight;
        }
    }

    /*
     * Weight + interval index + show count
     */
    private static final class WeightedAd extends Weight.AdsWeight {

        int showCount;// 本地展示计数，默认为0

        /**
         * Position inside the current run of three shows: 0, 1 or 2, returning to 0 each time the
         * weight is halved.
         */
        public int getIntervalIndex() {
            return showCount % SHOW_INTERVAL_PER_WEIGHT;
        }
    }

    /*
     * weight = weight/2^(showCount/SHOW_INTERVAL_PER_WEIGHT)
     */
    private void degradeWeight(WeightedAd wad) {
        // Example: showCount 2 becomes 3, the index becomes 0 and weight 4 becomes 2. At weight 1
        // the halving gives 0 and the ad leaves ads, while contentMap still holds its content.
        wad.showCount++;
        if (wad.getIntervalIndex() == 0) {
            wad.weight = wad.weight >> 1;
            Logger.debug(TAG, "ads degrade to " + wad.weight);
            if (wad.weight == WEIGHT_NONE) {
                ads.remove(wad);
            }
        }
    }
}
