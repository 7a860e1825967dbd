/*
 * Loads one localized JSON asset per kind of resource into static LocalResource fields, so any
 * class reads words and lookup data through the static getters without holding the instance.
 * load() reads the language once from AppConfigPrefs, then rebuilds all eleven resources. Calling
 * it again replaces every one of them, so a language change takes effect only after another load.
 */
package belmevo.app.tools;

/**
 * Holds the app's word and data resources, each read from the asset
 * Resource/&lt;Kind&gt;/Res&lt;Kind&gt;.&lt;language&gt;.json for the saved "language".
 * load() (run by AppHelper.init) fills them; until then the getters return null.
 */
public class ResourceTools {
    /**
     * Cleared by AppTestCase before each test; the resource fields are static too but are not
     * cleared there, so they keep the last load until load runs again.
     */
    private static ResourceTools instance;

    private static LocalResource appWordResource;
    private static LocalResource systemResource;
    private static LocalResource aboutResource;
    private static LocalResource countryResource;
    private static LocalResource expressResource;
    private static LocalResource packageTypeResource;
    private static LocalResource packageStateResource;
    private static LocalResource infoStateResource;
    private static LocalResource translateResource;
    private static LocalResource languageResource;
    private static LocalResource trackRetResource;

    /**
     * Per instance, unlike the resources: a new instance reports false even while the static
     * fields still hold an earlier load.
     */
    private boolean loaded = false;

    private ResourceTools() {
    }

    public static synchronized ResourceTools getInstance() {
        if (instance == null) {
            instance = new ResourceTools();
        }
        return instance;
    }

    /**
     * Reads every resource for the saved language. Countries are sorted by first code and name,
     * carriers and app languages by "_order", translate languages by name.
     */
    public void load() {
        // With no saved language, the English assets are read.
        String language = AppConfigPrefs.getString(AppHelper.getAppContext(), "language", "en");
        appWordResource = new LocalResource(buildPath("AppWord", language));
        systemResource = new LocalResource(buildPath("System", language));
        aboutResource = new LocalResource(buildPath("About", language));
        countryResource = new LocalResource(buildPath("Country", language), new FirstCodeComparator(this));
        expressResource = new LocalResource(buildPath("Express", language), new OrderComparator(this));
        packageTypeResource = new LocalResource(buildPath("PackageType", language));
        packageStateResource = new LocalResource(buildPath("PackageState", language));
        infoStateResource = new LocalResource(buildPath("InfoState", language));
        translateResource = new LocalResource(buildPath("Translate", language), new NameComparator(this));
        languageResource = new LocalResource(buildPath("Language", language), new OrderIndexComparator(this));
        trackRetResource = new LocalResource(buildPath("TrackRet", language));
        // Set only after every constructor has returned, so one that throws leaves loaded false.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * "Country" and "en" give Resource/Country/ResCountry.en.json.
     */
    private static String buildPath(String kind, String language) {
        return "Resource/" + kind + "/Res" + kind + "." + language + ".json";
    }

    /**
     * The getters are static and return null until the first load, so callers that run before
     * AppHelper.init must not dereference them.
     */
    public static LocalResource getAppWordResource() {
        return appWordResource;
    }

    public static LocalResource getSystemResource() {
        return systemResource;
    }

    public static LocalResource getAboutResource() {
        return aboutResource;
    }

    public static LocalResource getCountryResource() {
        return countryResource;
    }

    public static LocalResource getExpressResource() {
        return expressResource;
    }

    public static LocalResource getPackageTypeResource() {
        return packageTypeResource;
    }

    public static LocalResource getPackageStateResource() {
        return packageStateResource;
    }

    public static LocalResource getInfoStateResource() {
        return infoStateResource;
    }

    public static LocalResource getTranslateResource() {
        return translateResource;
    }

    public static LocalResource getLanguageResource() {
        return languageResource;
    }

    public static LocalResource getTrackRetResource() {
        return trackRetResource;
    }
}
