/*
 * Chooses which banner ad network to show by a weighted random draw, and hands out the next
 * network from a fixed slot order when a fallback is asked for. pickAdNetwork splits 100 percent
 * evenly among the enabled networks, turns the shares into cumulative cut-offs and returns the
 * network whose range holds a draw from 0 to 99. It also rewinds the fallback index, which
 * loadFallbackAd then steps forward to choose a network and set it up in the ad view found under
 * the caller's view. All state is static, so every manager instance shares the same network
 * objects, shares, cut-offs and fallback position. The dispatch methods forward activity lifecycle
 * calls to whichever networks have been created.
 */
package com.mivorio.dev307571.app309071;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class AdNetworkManager implements FallbackAdListener {
    // A single switch for all ad networks
    private static final boolean managerEnabled = true;
    /**
     * When true, AdMob is left out of counting, weighting and fallback; resetCutOffs clears it,
     * and clears the cut-offs first.
     */
    private static boolean adMobDisabled = false;
    /**
     * A compile-time false, so every LeadBolt branch below is skipped as the code stands.
     */
    private static final boolean leadBoltEnabled = false;
    /**
     * Evaluated once at class load, when one network is counted, so it is 7; each fallback scan
     * runs from the current index up to 7.
     */
    private static final int maxFallbackIndex = Math.max(countEnabledNetworks(), 7);
    /**
     * Fallback position shared by all instances: 0 after a pick or reset, and one higher after
     * each fallback request.
     */
    private static int currentFallbackIndex = 0;

    /**
     * Shares out of 100 per network; -1 means not yet assigned, which keeps the total off 100 and
     * makes pickAdNetwork assign them.
     */
    private static int adMobPercentage = -1;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = -1;
    private static int adZerkPercentage = -1;
    private static int media152Percentage = -1;
    private static int staticAdPercentage = -1;
    private static int leadBoltPercentage = -1;
    private static int adIQuityPercentage = -1;
    private static int amazonPercentage = -1;
    private static int samsungAdHubPercentage = -1;
    private static int appLovinPercentage = -1;
    private static int startAppPercentage = -1;
    private static int airpushPercentage = -1;
    /**
     * Running totals of the shares, used as exclusive upper bounds for a draw from 0 to 99; -1
     * means not computed.
     */
    private static int adMobCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int media152CutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int amazonCutOff = -1;
    private static int samsungAdHubCutOff = -1;
    private static int appLovinCutOff = -1;
    private static int startAppCutOff = -1;
    private static int airpushCutOff = -1;
    private static int staticAdCutOff = -1;
    private static boolean cutOffsInitialized = false;

    /**
     * Created lazily and, being static, shared by every manager; a network that was never created
     * stays null.
     */
    private static AmazonBanner amazonNetwork = null;
    private static NoOpAdProviderFour samsungAdHubNetwork = null;
    private static AppLovinBanner appLovinNetwork = null;
    private static NoOpAdProviderFive startAppNetwork = null;
    private static AirpushBanner airpushNetwork = null;
    private static AdIQuityBanner adIQuityNetwork = null;
    private static NoOpAdProviderOne media152Network = null;
    private static LeadBoltBanner leadBoltNetwork = null;
    private static AdZerkBanner adZerkNetwork = null;
    private static NoOpAdProviderThree mobPartnerNetwork = null;
    private static NoOpAdProviderTwo millennialMediaNetwork = null;
    private static AdMobBanner adMobNetwork = null;
    private static NoOpAdProviderSix aviadNetwork = null;

    static void placeholderInit() {
        // Intentionally empty
    }

    /**
     * Forwards the pause to each network created so far and skips null ones; the destroy and
     * create dispatchers below work the same way and keep the network objects afterwards.
     */
    static void dispatchActivityPause(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onActivityPause(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onActivityPause(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onActivityPause(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onActivityPause(activity);
        }
        if (media152Network != null) {
            media152Network.onActivityPause(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityPause(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onActivityPause(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onActivityPause(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onActivityPause(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onActivityPause(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onActivityPause(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onActivityPause(activity);
        }
        if (aviadNetwork != null) {
            aviadNetwork.onActivityPause(activity);
        }

    }

    static void dispatchActivityDestroy(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onActivityDestroy(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onActivityDestroy(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onActivityDestroy(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onActivityDestroy(activity);
        }
        if (media152Network != null) {
            media152Network.onActivityDestroy(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityDestroy(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onActivityDestroy(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onActivityDestroy(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onActivityDestroy(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onActivityDestroy(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onActivityDestroy(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onActivityDestroy(activity);
        }
        if (aviadNetwork != null) {
            aviadNetwork.onActivityDestroy(activity);
        }

    }

    static void dispatchActivityCreate(Activity activity) {
        if (adMobNetwork != null) {
            adMobNetwork.onActivityCreate(activity);
        }
        if (millennialMediaNetwork != null) {
            millennialMediaNetwork.onActivityCreate(activity);
        }
        if (mobPartnerNetwork != null) {
            mobPartnerNetwork.onActivityCreate(activity);
        }
        if (adZerkNetwork != null) {
            adZerkNetwork.onActivityCreate(activity);
        }
        if (media152Network != null) {
            media152Network.onActivityCreate(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onActivityCreate(activity);
        }
        if (adIQuityNetwork != null) {
            adIQuityNetwork.onActivityCreate(activity);
        }
        if (amazonNetwork != null) {
            amazonNetwork.onActivityCreate(activity);
        }
        if (samsungAdHubNetwork != null) {
            samsungAdHubNetwork.onActivityCreate(activity);
        }
        if (appLovinNetwork != null) {
            appLovinNetwork.onActivityCreate(activity);
        }
        if (startAppNetwork != null) {
            startAppNetwork.onActivityCreate(activity);
        }
        if (airpushNetwork != null) {
            airpushNetwork.onActivityCreate(activity);
        }
        if (aviadNetwork != null) {
            aviadNetwork.onActivityCreate(activity);
        }

    }

    /**
     * When AdMob had been disabled, every cut-off goes back to -1 and the flag is cleared so the
     * next pick rebuilds the ranges with AdMob in them; the shares are left as they are.
     */
    static void resetCutOffs() {
        if (adMobDisabled) {
            cutOffsInitialized = false;
            adMobCutOff = -1;
            millennialMediaCutOff = -1;
            mobPartnerCutOff = -1;
            adZerkCutOff = -1;
            media152CutOff = -1;
            leadBoltCutOff = -1;
            adIQuityCutOff = -1;
            amazonCutOff = -1;
            samsungAdHubCutOff = -1;
            appLovinCutOff = -1;
            startAppCutOff = -1;
            airpushCutOff = -1;
            staticAdCutOff = -1;
        }
        // Must come after the check above, which reads the old value.
        adMobDisabled = false;
    }

    // Reads each created network without acting on it
    static void checkNetworks() {
        if (adMobNetwork != null) {
            AdMobBanner adMob = adMobNetwork;
        }
        if (millennialMediaNetwork != null) {
            NoOpAdProviderTwo millennialMedia = millennialMediaNetwork;
        }
        if (mobPartnerNetwork != null) {
            NoOpAdProviderThree mobPartner = mobPartnerNetwork;
        }
        if (adZerkNetwork != null) {
            AdZerkBanner adZerk = adZerkNetwork;
        }
        if (media152Network != null) {
            NoOpAdProviderOne media152 = media152Network;
        }
        if (leadBoltNetwork != null) {
            LeadBoltBanner leadBolt = leadBoltNetwork;
        }
        if (adIQuityNetwork != null) {
            AdIQuityBanner adIQuity = adIQuityNetwork;
        }
        if (amazonNetwork != null) {
            AmazonBanner amazon = amazonNetwork;
        }
        if (samsungAdHubNetwork != null) {
            NoOpAdProviderFour samsungAdHub = samsungAdHubNetwork;
        }
        if (appLovinNetwork != null) {
            AppLovinBanner appLovin = appLovinNetwork;
        }
        if (startAppNetwork != null) {
            NoOpAdProviderFive startApp = startAppNetwork;
        }
        if (airpushNetwork != null) {
            AirpushBanner airpush = airpushNetwork;
        }
        if (aviadNetwork != null) {
            NoOpAdProviderSix aviad = aviadNetwork;
        }

    }

    /**
     * Returns null when no network is enabled or when the draw falls past every cut-off.
     */
    public final AbstractBanner pickAdNetwork() {
        AbstractBanner network = null;

        if (AdNetworkManager.managerEnabled) {
            int chosenPercent = new Random().nextInt(100);
            int numberOfNetworks = countEnabledNetworks();
            int submittedPercent = 0;
            if (!adMobDisabled) {
                submittedPercent += adMobPercentage;
            }
            if (leadBoltEnabled) {
                submittedPercent += leadBoltPercentage;
            }
            // Splits 100 evenly and gives the remainder to the first enabled network: with three
            // networks each gets 33 and the first 34; with AdMob alone, 100 % 1 is 0 and AdMob
            // gets 100. Once the shares total 100 this step is skipped.
            if (submittedPercent != 100 && numberOfNetworks > 0) {
                int remainingPercent = 100 % numberOfNetworks;
                int percentEach = (numberOfNetworks != 1 ? 100 / numberOfNetworks : 100);
                if (!adMobDisabled) {
                    adMobPercentage = percentEach + remainingPercent;
                    // Zeroed so only one network receives the remainder.
                    remainingPercent = 0;
                }
                if (leadBoltEnabled) {
                    leadBoltPercentage = percentEach + remainingPercent;
                }
            }

            // Each cut-off is the running total after adding that network's share: shares of 50
            // and 50 give cut-offs of 50 and 100.
            if (!cutOffsInitialized) {
                int cumulativePercentage = 0;
                if (!adMobDisabled) {
                    adMobCutOff = adMobPercentage + cumulativePercentage;
                    cumulativePercentage += adMobPercentage;
                }
                if (leadBoltEnabled) {
                    leadBoltCutOff = leadBoltPercentage + cumulativePercentage;
                    cumulativePercentage += leadBoltPercentage;
                }
            }

            // The first enabled network whose cut-off exceeds the draw is chosen: with cut-offs 50
            // and 100, a draw of 72 skips AdMob and lands on LeadBolt; with AdMob alone at 100,
            // every draw picks it.
            if (!adMobDisabled && chosenPercent < adMobCutOff) {
                network = getAdMobNetwork();
            } else if (leadBoltEnabled && chosenPercent < leadBoltCutOff) {
                network = getLeadBoltNetwork();
            }
            // Rebinds the shared banner to this manager, clears its dismissed flag and rewinds the
            // fallback index so the next fallback starts again at slot 1.
            if (network != null) {
                network.manager = this;
                network.dismissed = false;
                currentFallbackIndex = 0;
            }
        }
        return network;
    }

    @Override
    public final void loadFallbackAd(View viewToAttachAdTo) {
        // With a null view nothing is chosen and the fallback index isn't advanced.
        if (viewToAttachAdTo != null) {
            AbstractBanner network = getNextFallbackNetwork(viewToAttachAdTo);
            if (network != null) {
                network.manager = this;
                network.dismissed = false;
            }

            if (network != null) {
                // setUpView runs only when findAdView returns a view for the network's layout id;
                // otherwise the chosen network is left without a view.
                View adView = AdViewUtils.findAdView(viewToAttachAdTo, network.getLayoutId());
                if (adView != null) {

                    network.setUpView(adView);
                }
            }
        }
    }

    @Override
    public final void resetFallback() {
        // The next fallback request starts again at slot 1.
        currentFallbackIndex = 0;
    }

    /**
     * Slots are fixed: AdMob is slot 1 and LeadBolt slot 4; every other slot maps to no network.
     */
    private static AbstractBanner getNextFallbackNetwork(View adRequester) {
        AbstractBanner fallbackNetwork = null;
        // From 0, the first call reaches slot 1 and returns AdMob; the next starts at 2, finds
        // nothing enabled up to 7 and returns null. The index moves by one per call, not to the
        // slot found.
        currentFallbackIndex = currentFallbackIndex + 1;
        for (int i = currentFallbackIndex; i <= maxFallbackIndex; i++) {
            if (!adMobDisabled && i == 1) {
                fallbackNetwork = getAdMobNetwork();
                break;
            } else if (leadBoltEnabled && i == 4) {
                fallbackNetwork = getLeadBoltNetwork();
                break;
            }
        }
        
        return fallbackNetwork;
    }

    /**
     * Gives 0 to 2; also read during class loading to set maxFallbackIndex.
     */
    private static int countEnabledNetworks() {
        int availableNetworks = 0;
        if (!adMobDisabled) {
            availableNetworks++;
        }
        if (leadBoltEnabled) {
            availableNetworks++;
        }
        return availableNetworks;
    }

    /**
     * Creates the AdMob banner on first use and returns that same instance afterwards.
     */
    private static AbstractBanner getAdMobNetwork() {
        if (adMobNetwork == null) {
            adMobNetwork = new AdMobBanner();
        }
        return adMobNetwork;
    }

    private static AbstractBanner getLeadBoltNetwork() {
        if (leadBoltNetwork == null) {
            leadBoltNetwork = new LeadBoltBanner();
        }
        return leadBoltNetwork;
    }
}
