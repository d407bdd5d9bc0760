/*
 * Holds the app's shared compile-time constants: the server base address, relative request path
 * templates, intent extra and bundle keys, request codes, date patterns, rating scales, and the
 * string tags that name each electrical test in requests, payloads and responses. Nested static
 * classes group related keys, so callers write, for example,
 * BaseConstant.RiskControlBundle.CATEGORY. Every primitive and String field here is static final
 * with a constant initializer, so the Java compiler copies its value into each class that reads
 * it. After changing a value, rebuild every user, not only this class. The same rule lets a
 * compiler drop any if (DEV_MODE) block, since DEV_MODE is false. FileUtils reads three of these
 * values: the file scheme prefix, the timestamp pattern and the English locale.
 */
package nz.org.solderio.me.common;

import java.util.Locale;

public class BaseConstant {

    /**
     * DEV version.
     */
    public static final boolean DEV_MODE = false;

    /**
     * Fixed locale for formatting. FileUtils.getFileNameTimeStamp passes it so the timestamp does
     * not follow the device's default locale.
     */
    public static final Locale LOCALE_ENGLISH = Locale.ENGLISH;

    /**
     * Base for the relative paths below. It ends in a slash and none of the paths start with one,
     * so joining them gives exactly one separator; for example, the base plus JOBS_PATH gives the
     * base followed by jobs/.
     */
    public static final String ENDPOINT_URL = "https://app.tradeportal.example/api/v1/";

    /**
     * Starts with a question mark, so it fits only a path that has no query string yet. After an
     * existing query, the pair would need an ampersand before it.
     */
    public static final String DEV_TRUE = "?dev=true";

    public static final String SOLDERIO_URI = "http://www.appmaker.example";

    /**
     * Unlike the request paths, this is an absolute address and stands on its own rather than
     * being joined to ENDPOINT_URL.
     */
    public static final String SIGN_UP_URL = "https://app.tradeportal.example/users/sign_up";

    // Auth header key for authorization
    public static final String AUTH_HEADER_KEY = "Authorization";
    /**
     * Holds header name and value together, split by a colon and a space. AUTH_HEADER_KEY holds
     * only a name, so the two forms do not fit the same slot where a name and a value are passed
     * separately.
     */
    public static final String CONTENT_TYPE_HEADER = "Content-Type: application/json";

    // server requests
    public static final String SIGN_IN_PATH = "sign_in/";
    public static final String SIGN_OUT_PATH = "sign_out/";
    public static final String PASSWORD_RESET_PATH = "password/reset/";
    /**
     * PROFILE_UPDATE_PATH and USER_PATH are the same string, so both address one user resource. In
     * each, {id} must be replaced with the user's id before the path is requested.
     */
    public static final String PROFILE_UPDATE_PATH = "users/{id}/";
    public static final String USER_PATH = "users/{id}/";
    /**
     * Placeholders must be substituted under their exact names, {organisation_id} here and
     * {client_id} in CLIENT_PATH. CLIENT_PATH, unlike the two collection paths, has no trailing
     * slash.
     */
    public static final String USERS_PATH = "organisations/{organisation_id}/users/";
    public static final String CLIENTS_PATH = "organisations/{organisation_id}/clients/";
    public static final String CLIENT_PATH = "organisations/{organisation_id}/clients/{client_id}";
    public static final String JOBS_PATH = "jobs/";
    /**
     * Item path for one job. JOB_REPORTS_PATH adds a reports segment after the same {id}, without
     * a trailing slash.
     */
    public static final String JOB_PATH = "jobs/{id}/";
    public static final String JOB_REPORTS_PATH = "jobs/{id}/reports";
    public static final String NOTIFICATION_PATH = "notifications/";
    /**
     * Paged form of NOTIFICATION_PATH. {page} takes the page number, while the unpaged form has no
     * page segment at all.
     */
    public static final String NOTIFICATION_PATH_WITH_PAGE_NUM = "notifications/page/{page}";

    // server errors
    public static final String ERROR_REFERENCE_CODE_TAKEN = "reference_code_taken";

    // tests requests
    public static final String ELECTRICAL_TEST_PATH = "jobs/{job_id}/electrical_tests";
    /**
     * Each electrical test kind has a POST path ending at the collection and a PUT path ending in
     * /{id}, both under {job_id}. Only the segment name changes between kinds, for example
     * rcd_electrical_tests versus mains_electrical_tests. For phase rotation the GET and PUT
     * strings are identical.
     */
    public static final String ELECTRICAL_TEST_PHASE_ROTATION_PATH_GET = "jobs/{job_id}/phase_rotation_electrical_tests/{id}";
    public static final String ELECTRICAL_TEST_PHASE_ROTATION_PATH_POST = "jobs/{job_id}/phase_rotation_electrical_tests";
    public static final String ELECTRICAL_TEST_PHASE_ROTATION_PATH_PUT = "jobs/{job_id}/phase_rotation_electrical_tests/{id}";
    public static final String ELECTRICAL_TEST_RCD_PATH_POST = "jobs/{job_id}/rcd_electrical_tests";
    public static final String ELECTRICAL_TEST_RCD_PATH_PUT = "jobs/{job_id}/rcd_electrical_tests/{id}";
    public static final String ELECTRICAL_TEST_CIRCUIT_POLARITY_POST = "jobs/{job_id}/circuit_polarity_electrical_tests";
    public static final String ELECTRICAL_TEST_CIRCUIT_POLARITY_PUT = "jobs/{job_id}/circuit_polarity_electrical_tests/{id}";
    public static final String ELECTRICAL_TEST_CORRECT_CIRCUIT_CONNECTION_POST = "jobs/{job_id}/circuit_connection_electrical_tests";
    public static final String ELECTRICAL_TEST_CORRECT_CIRCUIT_CONNECTION_PUT = "jobs/{job_id}/circuit_connection_electrical_tests/{id}";
    public static final String ELECTRICAL_TEST_EARTH_CONTINUITY_POST = "jobs/{job_id}/earth_continuity_electrical_tests";
    public static final String ELECTRICAL_TEST_EARTH_CONTINUITY_PUT = "jobs/{job_id}/earth_continuity_electrical_tests/{id}";
    public static final String ELECTRICAL_TEST_INSULATION_RESISTANCE_POST = "jobs/{job_id}/insulation_resistance_electrical_tests";
    public static final String ELECTRICAL_TEST_INSULATION_RESISTANCE_PUT = "jobs/{job_id}/insulation_resistance_electrical_tests/{id}";
    /**
     * The earth fault loop constants point at the fault_loop_impedance segment, which has no earth
     * in it. Match server routes by the segment string, not by the constant name.
     */
    public static final String ELECTRICAL_TEST_EARTH_FAULT_LOOP_PATH_POST = "jobs/{job_id}/fault_loop_impedance_electrical_tests";
    public static final String ELECTRICAL_TEST_EARTH_FAULT_LOOP_PATH_PUT = "jobs/{job_id}/fault_loop_impedance_electrical_tests/{id}";
    public static final String ELECTRICAL_TEST_MAINS_POST = "jobs/{job_id}/mains_electrical_tests";
    public static final String ELECTRICAL_TEST_MAINS_PUT = "jobs/{job_id}/mains_electrical_tests/{id}";
    /**
     * Visual inspection keeps the same POST and PUT pattern. ElectricalTestJsonTitle and
     * ElectricalTestResponseType further down hold the matching body key and type name for each of
     * these kinds.
     */
    public static final String ELECTRICAL_TEST_VISUAL_INSPECTS_POST = "jobs/{job_id}/visual_inspection_electrical_tests";
    public static final String ELECTRICAL_TEST_VISUAL_INSPECTS_PUT = "jobs/{job_id}/visual_inspection_electrical_tests/{id}";

    // Intent extras
    public static final String INDEX = "index";
    public static final String MAX = "max";
    public static final String MESSAGE = "message";
    public static final String JSON = "json";
    /**
     * Extra keys are plain names. A value written under one key is read back only with the
     * identical string, so the sender and the receiver both reference the same constant.
     */
    public static final String DATA_CORRECT = "data_correct";
    public static final String DATA_PRELOADED = "data_preloaded";
    public static final String UUID = "uuid";
    /**
     * Request codes are ints compared for equality. REQUEST_ADD_USER, REQUEST_RISK and
     * REQUEST_SUBCIRCUIT all share 1, so a single result handler receiving more than one of them
     * cannot separate them by code alone. REQUEST_MEETING is 2 and REQUEST_TEST is 3.
     */
    public static final int REQUEST_TEST = 3;
    public static final int REQUEST_ADD_USER = 1;
    public static final int REQUEST_MEETING = 2;
    public static final int REQUEST_RISK = 1;
    public static final int REQUEST_SUBCIRCUIT = 1;

    // preferences keys
    public static final String NEW_ID = "new_id";
    //Intent extras
    public static final String CLIENT_ID = "clientId";
    /**
     * These extra keys are camelCase, while USER_ID below is snake_case. Only the exact spelling
     * decides whether a key is found when it is read back.
     */
    public static final String JOB_ID = "jobId";

    //user profile
    public static final String FILTERED_USER_IDS = "filtered_user_ids";
    /**
     * FILTERED_USER_IDS and USER_ID are separate keys, so one id and a group of ids can travel in
     * the same bundle without clashing.
     */
    public static final String USER_ID = "user_id";
    public static final int AVATAR_NUM = 5;

    //list item types
    public static final int ITEM_FROM_LIST = 0;
    /**
     * Two distinct ints, 0 and 1, that tell list rows apart by item type. They must stay
     * different, or the two kinds of row could no longer be told apart.
     */
    public static final int ITEM_FOOTER = 1;

    //risks
    public static final String RISK_ID = "riskId";
    public static final String RISK = "risk";
    public static final String RISKS = "risks";
    /**
     * RISKS_PATH ends with a slash, while RISK_PATH ends at {id}. Both need {job_id} filled first.
     */
    public static final String RISKS_PATH = "jobs/{job_id}/risks/";
    public static final String RISK_PATH = "jobs/{job_id}/risks/{id}";
    /**
     * Three distinct values, 0, 1 and 2, one per rating kind. The scales themselves are in
     * ConsequenceRating, LikelihoodRating and OverallRating.
     */
    public static final int RISK_CONSEQUENCE = 0;
    public static final int RISK_LIKELIHOOD = 1;
    public static final int RISK_OVERALL = 2;

    //risk controls
    public static final String RISK_CONTROL_ID = "riskControlId";
    public static final String RISK_CONTROL = "risk_control";
    /**
     * Risk controls sit under a risk rather than a job, so {risk_id} must be filled instead of
     * {job_id}. The collection path here has no trailing slash.
     */
    public static final String RISK_CONTROLS_PATH = "risks/{risk_id}/risk_controls";
    public static final String RISK_CONTROL_PATH = "risks/{risk_id}/risk_controls/{id}";

    //meetings
    public static final String MEETING_ID = "meetingId";
    public static final String MEETING = "meeting";
    public static final String MEETING_DATE = "meeting_date";
    /**
     * Meeting paths use the placeholder {jobs_id}, with an s, unlike {job_id} elsewhere, so
     * whatever fills it must use this spelling. The GET and POST collection strings are identical,
     * as are the item GET and PUT strings.
     */
    public static final String MEETING_PATH_GET= "jobs/{jobs_id}/meetings/{id}";
    public static final String MEETINGS_PATH_GET= "jobs/{jobs_id}/meetings";
    public static final String MEETING_PATH_POST = "jobs/{jobs_id}/meetings";
    public static final String MEETING_PATH_PUT = "jobs/{jobs_id}/meetings/{id}";

    //Electrical Test
    public static final String CIRCUIT_POLARITY = "Circuit polarity";
    /**
     * Test display names contain spaces and capitals, while ELECTRICAL_TEST_TYPE and the other
     * keys are lowercase snake_case, so each is compared exactly as written.
     */
    public static final String ELECTRICAL_TEST_TYPE = "electrical_test_type";
    public static final String MAINS_TESTING = "Mains testing";
    /**
     * The wire variants add a digit from 2 to 5 to the MAINS_TESTING text. The same wire counts
     * appear in the VALIDATOR_WIRE labels further down.
     */
    public static final String MAINS_TESTING_WIRE2 = "Mains testing wire2";
    public static final String MAINS_TESTING_WIRE3 = "Mains testing wire3";
    public static final String MAINS_TESTING_WIRE4 = "Mains testing wire4";
    public static final String MAINS_TESTING_WIRE5 = "Mains testing wire5";
    public static final String SUBCIRCUIT = "Subcircuit";
    public static final String RCD = "RCD";
    public static final String EARTH_CONTINUITY = "Earth continuity";
    public static final String INSULATION_RESISTANCE = "Insulation resistance";
    public static final String TEST = "test";
    public static final String TEST_ID = "test_id";
    public static final String TEST_TYPE = "test_type";
    public static final String TEST_SUB_TYPE = "test_sub_type";

    //Title
    public static final String CLIENT_NAME = "client.firstName";
    public static final String TITLE = "title";

    //ACTION
    public static final int ACTION_RISK_CONTROLS = 3;

    //Date format
    public static final String H_MMA_DD_MM_YY = "h:mma dd/MM/yy ";
    /**
     * Both ISO-style patterns quote the Z, so SimpleDateFormat writes or expects a literal letter
     * Z and applies no zone offset. Output is labelled Z whatever time zone the formatter is set
     * to. The second pattern is the same without that letter.
     */
    public static final String YYYY_MM_DD_T_HH_MM_SS_SSS_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String YYYY_MM_DD_T_HH_MM_SS_SSS = "yyyy-MM-dd'T'HH:mm:ss.SSS";
    public static final String DD_MM_YY = "dd/MM/yy";
    /**
     * MMM gives an abbreviated month name and MMMM gives the full name, so these patterns produce
     * locale-dependent text unless a locale such as LOCALE_ENGLISH is passed. DD_MMM_YYYY also
     * puts a comma after the month.
     */
    public static final String DD_MMM_YY = "dd MMM yy";
    public static final String DD_MMM_YYYY = "dd MMM, yyyy";
    public static final String DD_MMMM_YYYY = "dd MMMM yyyy";
    public static final String DD_MMMM = "dd MMMM";
    public static final String DD_MMM = "dd MMM";
    /**
     * Digits and one underscore only, used by FileUtils.getFileNameTimeStamp: a four-digit year,
     * month and day, an underscore, then 24-hour hours, minutes and seconds. That makes 15
     * characters for a four-digit year.
     */
    public static final String YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss";

    //Input text type
    public static final String INPUT_NUMBER = "input_num";
    public static final String INPUT_DECIMAL = "input_decimal";
    public static final String INPUT_PHONE = "phone";
    public static final String INPUT_CAP_WORDS = "textCapWords";

    //File
    public static final String FILE_SCHEME = "file://";
    /**
     * Request code 0, a value none of the request or action codes above use.
     */
    public static final int FILE_SELECT_CODE = 0;
    public static final String CUSTOM = "custom";
    public static final String JOB = "job";

    //Samsung devices
    public static final int NO_MENU_ITEM = -1;
    /**
     * Declared without public, so only classes in the nz.org.solderio.me.common package can read
     * it.
     */
    static final String SAMSUNG = "samsung";

    //AA hotline
    public static final String TEL_AA = "tel:0800277587";

    //FIND Z STATION
    public static final String FIND_Z_STATION_URL = "http://z.co.nz/about-z/find-us/";

    //First aid
    public static final String FIRST_AID_URL = "http://www.stjohn.org.nz/First-Aid/First-Aid-Library/";

    //find defibrillator
    public static final String FIND_DEFIBRILLATOR = "http://aedlocations.co.nz/";

    //work safe serious harm
    public static final String WORK_SAFE_SERIOUS_HARM_URL = "http://www.employment.govt.nz/Tools/Accident/Home/SeriousHarmNotification";

    /**
     * Status values are lowercase snake_case, so comparisons need that exact case.
     */
    public static class JobStatus {
        public static final String IN_PROGRESS = "in_progress";
        public static final String COMPLETED = "completed";
    }

    public static class UserCategory {
        public static final String ELECTRICIAN = "electrician";
        public static final String APPRENTICE = "apprentice";
    }

    /**
     * Bundle keys for a risk control. ATTACHMENT_AVAILABLE differs from the others: it is a
     * sentence with a trailing period rather than a key.
     */
    public static class RiskControlBundle {
        public static final String CATEGORY = "category";
        public static final String FULL_DESCRIPTION = "full_description";
        public static final String ATTACHMENT_URI = "attachment_uri";
        public static final String ATTACHMENT_AVAILABLE = "Attachment available.";
    }

    /**
     * Likelihood runs from RARE at 1 to ALMOST_CERTAIN at 5, so a higher number means more likely.
     * Values outside 1 to 5 match no named level.
     */
    public static class LikelihoodRating {
        public static final int ALMOST_CERTAIN = 5;
        public static final int LIKELY = 4;
        public static final int POSSIBLE = 3;
        public static final int UNLIKELY = 2;
        public static final int RARE = 1;
    }

    /**
     * Consequence uses the same 1 to 5 range and direction as LikelihoodRating, from INSIGNIFICANT
     * up to CATASTROPHIC.
     */
    public static class ConsequenceRating {
        public static final int CATASTROPHIC = 5;
        public static final int MAJOR = 4;
        public static final int MODERATE = 3;
        public static final int MINOR = 2;
        public static final int INSIGNIFICANT = 1;
    }

    /**
     * Overall rating has four levels, 1 to 4, one fewer than the likelihood and consequence
     * scales. A value of 5 from those scales has no overall name.
     */
    public static class OverallRating {
        public static final int EXTREME = 4;
        public static final int HIGH = 3;
        public static final int MEDIUM = 2;
        public static final int LOW = 1;
    }

    //electrical test
    public static final String VALIDATOR_WIRE_TWO = "Single phase 2 wire (MEN)";
    /**
     * Labels for the four supply arrangements, matched by wire count to MAINS_TESTING_WIRE2
     * through WIRE5. The text includes brackets, so it must be compared exactly.
     */
    public static final String VALIDATOR_WIRE_THREE = "Single phase 3 wire";
    public static final String VALIDATOR_WIRE_FOUR = "Three phase 4 wire (MEN)";
    public static final String VALIDATOR_WIRE_FIVE = "Three phase 5 wire";

    /**
     * Device type labels. Apart from TYPE_FUSES, each is the word Type followed by one letter.
     */
    public static class EarthContinuityDeviceType {
        public static final String TYPE_FUSES = "Fuse";
        public static final String TYPE_B = "Type B";
        public static final String TYPE_C = "Type C";
        public static final String TYPE_D = "Type D";
    }

    /**
     * Field keys for mains test values. Each pair key joins two conductor names with an
     * underscore, for example L1_L2 is l1_l2 and N_E is n_e.
     */
    public static class MainsTestingFields {
        public static final String L1_E = "l1_e";
        public static final String L2_E = "l2_e";
        public static final String L3_E = "l3_e";
        public static final String N_E = "n_e";
        public static final String L1_N = "l1_n";
        public static final String L2_N = "l2_n";
        public static final String L3_N = "l3_n";
        public static final String L1_L2 = "l1_l2";
        public static final String L2_L3 = "l2_l3";
        public static final String L1_L3 = "l1_l3";
        public static final String L1_EARTH_CONTINUITY = "l1_earth_continuity";
        public static final String L1_NEUTRAL_NO_CONTINUITY = "l1_neutral_no_continuity";
        public static final String L1_L1_CONTINUITY = "l1_l1_continuity";
        public static final String L2_L2_CONTINUITY = "l2_l2_continuity";
        public static final String L3_L3_CONTINUITY = "l3_l3_continuity";
        public static final String NEUTRAL_NEUTRAL_CONTINUITY = "neutral_neutral_continuity";
        public static final String EARTH_EARTH_CONTINUITY = "earth_earth_continuity";
        public static final String BOTTOM_INPUT = "bottom_input";
        /**
         * Remote earth keys spell out to_, for example remote_earth_to_l1, unlike the short pair
         * keys such as l1_e.
         */
        public static final String REMOTE_EARTH_L1 = "remote_earth_to_l1";
        public static final String REMOTE_EARTH_L2 = "remote_earth_to_l2";
        public static final String REMOTE_EARTH_L3 = "remote_earth_to_l3";
        public static final String REMOTE_EARTH_NEUTRAL = "remote_earth_to_neutral";
        public static final String REMOTE_EARTH_EARTH = "remote_earth_to_earth";
        /**
         * Volt drop is stored under two keys, one in volts and one as a percentage.
         */
        public static final String MAX_DEMAND = "maximum_demand";
        public static final String VOLT_DROP_V = "volt_drop_v";
        public static final String VOLT_DROP_PERCENTAGE = "volt_drop_percentage";
        public static final String SWITCHBOARD_NAME = "switchboard_name";
    }

    /**
     * The TIME_SELECTED and PRE_SELECTION keys come in pairs for phase, earth and device type. The
     * size, type, resistance and rating keys are camelCase, while SUBCIRCUIT_NAME is snake_case.
     */
    public static class EarthContinuityDataFields {
        public static final String TIME_SELECTED_PHASE = "time_selected_phase";
        public static final String PRE_SELECTION_PHASE = "pre_selection_phase";
        public static final String TIME_SELECTED_EARTH = "time_selected_earth";
        public static final String PRE_SELECTION_EARTH = "pre_selection_earth";
        public static final String TIME_SELECTED_DEVICE_TYPE = "time_selected_device_type";
        public static final String PRE_SELECTION_DEVICE_TYPE = "pre_selection_device_type";
        public static final String CONDUCTOR_SIZE_EARTH = "conductorSizeEarth";
        /**
         * CONDUCTOR_SIZE_PHASE maps to the text conductorSizeActive, so the constant name and the
         * key it holds differ.
         */
        public static final String CONDUCTOR_SIZE_PHASE = "conductorSizeActive";
        public static final String DEVICE_TYPE = "deviceType";
        public static final String MAXIMUM_RESISTANCE = "maxResistance";
        public static final String PROTECTIVE_DEVICE_RATING = "protectiveDeviceRating";
        public static final String SUBCIRCUIT_NAME = "subcircuit_name";
    }

    /**
     * Tags that label requests by purpose. Most start with add_ or update_ or end in _data, and
     * electrical test tags use the short form et_.
     */
    public static class RequestTypes {
        public static final String JOB_ITEM_DATA = "job_item_data";
        public static final String ADD_JOB_ITEM_DATA = "add_job_item_data";
        public static final String JOB_LIST_DATA = "job_list_data";
        public static final String MEETING_ITEM_DATA = "meeting_item_data";
        public static final String ADD_MEETING_ITEM_DATA = "add_meeting_item_data";
        public static final String UPDATE_MEETING_ITEM_DATA = "update_meeting_item_data";
        public static final String MEETING_LIST_DATA = "meeting_list_data";
        public static final String RISK_ITEM_DATA = "risk_item_data";
        public static final String ADD_RISK_ITEM_DATA = "add_risk_item_data";
        public static final String RISK_LIST_DATA = "risk_list_data";
        public static final String UPDATE_RISK_ITEM_DATA = "update_risk_item_data";
        public static final String RISK_CONTROL_ITEM_DATA = "risk_control_item_data";
        public static final String ADD_CLIENT_ITEM_DATA = "add_client_item_data";
        /**
         * NOTIFICATION_LIST_DATA and TESTING_LIST_DATA do not end in list_data, so match them on
         * their string values, not by pattern.
         */
        public static final String NOTIFICATION_LIST_DATA = "notification_data";
        public static final String TESTING_LIST_DATA = "testing_list";
        public static final String ADD_ELECTRICAL_TEST_PHASE_ROTATION = "add_et_phase_rotation";
        public static final String ADD_ELECTRICAL_TEST_RCD = "add_et_rcd";
        public static final String ADD_ELECTRICAL_TEST_CIRCUIT_POLARITY = "add_et_circuit_polarity";
        public static final String ADD_ELECTRICAL_TEST_CORRECT_CIRCUIT_CONNECTIONS = "add_et_correct_circuit_connections";
        public static final String ADD_ELECTRICAL_TEST_EARTH_CONTINUITY = "add_et_earth_continuity";
        public static final String ADD_ELECTRICAL_TEST_INSULATION_RESISTANCE = "add_et_insulation_resistance";
        public static final String ADD_ELECTRICAL_TEST_EARTH_FAULT_LOOP_IMPEDANCE = "add_et_earth_fault_loop_impedance";
        public static final String ADD_ELECTRICAL_TEST_MAINS = "add_et_mains";
        public static final String ADD_ELECTRICAL_TEST_VISUAL_INSPECTION = "add_et_visual_inspections";
        public static final String UPDATE_ELECTRICAL_TEST_CIRCUIT_POLARITY = "update_et_circuit_polarity";
        public static final String UPDATE_ELECTRICAL_TEST_CORRECT_CIRCUIT_CONNECTIONS = "update_et_correct_circuit_connections";
        public static final String UPDATE_ELECTRICAL_TEST_EARTH_CONTINUITY = "update_et_earth_continuity";
        public static final String UPDATE_ELECTRICAL_TEST_INSULATION_RESISTANCE = "update_et_insulation_resistance";
        public static final String UPDATE_ELECTRICAL_TEST_EARTH_FAULT_LOOP_IMPEDANCE = "update_et_earth_fault_loop_impedance";
        /**
         * UPDATE_ELECTRICAL_TEST_MAINS adds _testing, unlike ADD_ELECTRICAL_TEST_MAINS, so add and
         * update tags cannot be derived from each other by swapping the prefix.
         */
        public static final String UPDATE_ELECTRICAL_TEST_MAINS = "update_et_mains_testing";
        public static final String UPDATE_ELECTRICAL_TEST_PHASE_ROTATION = "update_et_phase_rotation";
        public static final String UPDATE_ELECTRICAL_TEST_RCD = "update_et_rcd";
        public static final String ADD_TEST_ITEM_DATA = "add_test_item_data";
        public static final String UPDATE_ELECTRICAL_TEST_VISUAL_INSPECTION = "update_et_visual_inspections";
    }

    //electrical Test json title
    public static class ElectricalTestJsonTitle {
        /**
         * Each JSON title is the singular of its path segment; for example, rcd_electrical_test
         * pairs with rcd_electrical_tests in ELECTRICAL_TEST_RCD_PATH_POST.
         */
        public static final String TITLE_ELECTRICAL_TEST_PHASE_ROTATION = "phase_rotation_electrical_test";
        public static final String TITLE_ELECTRICAL_TEST_RCD = "rcd_electrical_test";
        public static final String TITLE_ELECTRICAL_TEST_CIRCUIT_POLARITY = "circuit_polarity_electrical_test";
        public static final String TITLE_ELECTRICAL_TEST_CORRECT_CIRCUIT_CONNECTIONS = "circuit_connection_electrical_test";
        public static final String TITLE_ELECTRICAL_TEST_EARTH_CONTINUITY = "earth_continuity_electrical_test";
        public static final String TITLE_ELECTRICAL_TEST_INSULATION_RESISTANCE = "insulation_resistance_electrical_test";
        /**
         * Uses fault_loop_impedance, matching the path segment rather than the earth in the
         * constant name.
         */
        public static final String TITLE_ELECTRICAL_TEST_EARTH_FAULT_LOOP_IMPEDANCE = "fault_loop_impedance_electrical_test";
        public static final String TITLE_ELECTRICAL_TEST_MAINS = "mains_electrical_test";
        public static final String TITLE_ELECTRICAL_TEST_VISUAL_INSPECTIONS = "visual_inspection_electrical_test";
    }

    //electrical Test response type
    public static class ElectricalTestResponseType {
        /**
         * Response type names are the CamelCase form of the JSON titles, for example
         * rcd_electrical_test becomes RcdElectricalTest, with Rcd rather than RCD.
         */
        public static final String INSULATION_RESISTANCE_ELECTRICAL_TEST = "InsulationResistanceElectricalTest";
        public static final String EARTH_CONTINUITY_ELECTRICAL_TEST = "EarthContinuityElectricalTest";
        public static final String CIRCUIT_CONNECTION_ELECTRICAL_TEST = "CircuitConnectionElectricalTest";
        public static final String CIRCUIT_POLARITY_ELECTRICAL_TEST = "CircuitPolarityElectricalTest";
        public static final String RCD_ELECTRICAL_TEST = "RcdElectricalTest";
        public static final String PHASE_ROTATION_ELECTRICAL_TEST = "PhaseRotationElectricalTest";
        public static final String FAULT_LOOP_IMPEDANCE_ELECTRICAL_TEST = "FaultLoopImpedanceElectricalTest";
        public static final String MAINS_ELECTRICAL_TEST = "MainsElectricalTest";
        public static final String VISUAL_INSPECTION_ELECTRICAL_TEST = "VisualInspectionElectricalTest";
    }

}
