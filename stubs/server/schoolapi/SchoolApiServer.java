// Stand-in for the school's API server, which can't be had here: a small HTTP server (the JDK's)
// over the seed data in stubs/server/school.json, with the rules the app relies on.
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class SchoolApiServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId KUWAIT = ZoneId.of("Asia/Kuwait");

    private final JsonObject seed;
    private final JsonObject school;
    private final JsonArray meetings = new JsonArray();
    /** Each teacher's newest token: an older one is answered with statuskey "101". */
    private final Map<String, String> teacherTokens = new HashMap<>();
    private final Random random = new Random();
    private int nextMeetingId = 1;
    private HttpServer http;

    /** The seed as the file holds it, to be changed before the server starts where a run needs other data. */
    public static JsonObject loadSeed() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/school.json"))) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    public SchoolApiServer(JsonObject seed) {
        this.seed = seed;
        this.school = seed.getAsJsonObject("school");
        // Seed classes are placed around the server's start, so that each state shows.
        LocalDateTime now = LocalDateTime.now(KUWAIT);
        for (JsonElement element : seed.getAsJsonArray("meetings")) {
            JsonObject meeting = element.getAsJsonObject().deepCopy();
            meeting.addProperty("date_begin", now.plusMinutes(meeting.remove("start_minutes").getAsLong()).format(TIME));
            meeting.addProperty("date_end", now.plusMinutes(meeting.remove("end_minutes").getAsLong()).format(TIME));
            meeting.addProperty("password", "seed" + nextMeetingId);
            addMeeting(meeting);
        }
    }

    public SchoolApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (path.equals("/login")) {
            answer = studentLogin(form(body));
        } else {
            JsonObject request = new Gson().fromJson(body, JsonObject.class);
            if (path.equals("/teacher/login")) {
                answer = teacherLogin(request);
            } else if (path.equals("/student/meetings")) {
                answer = studentMeetings(request);
            } else if (!text(request, "teacher_id").equals("")
                    && text(request, "teacher_id").equals(teacherIdOf(exchange.getRequestHeaders().getFirst("tea-token")))) {
                answer = teacherCall(path, request);
            } else {
                answer = answer(false, "You were signed out because your account signed in again elsewhere.");
                answer.addProperty("statuskey", "101");
            }
        }
        byte[] bytes = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject teacherCall(String path, JsonObject request) {
        switch (path) {
            case "/teacher/classes":
                return teacherClasses(request);
            case "/teacher/meetings":
                return list(request.get("teacher_id"), "teacher_id", null);
            case "/teacher/meetings/create":
                return createMeeting(request);
            case "/teacher/meetings/delete":
                return deleteMeeting(request);
            default:
                return null;
        }
    }

    private JsonObject studentLogin(Map<String, String> form) {
        if (compareVersions(form.getOrDefault("version", ""), seed.get("min_version").getAsString()) < 0) {
            JsonObject answer = answer(false, "A newer version of the app is required. Please update it.");
            answer.addProperty("status_code", 111);
            return answer;
        }
        JsonObject student = find(seed.getAsJsonArray("students"), "addmission_no", form.get("username"));
        if (student == null || !md5(student.get("password").getAsString()).equals(form.get("password"))) {
            return answer(false, "Invalid admission number or password.");
        }
        JsonObject details = student.deepCopy();
        details.remove("password");
        JsonObject schoolClass = find(seed.getAsJsonArray("classes"), "class_id", text(student, "student_class_id"));
        details.addProperty("class_title", text(schoolClass, "class_title"));
        details.addProperty("section_title", text(find(schoolClass.getAsJsonArray("sections"), "section_id", text(student, "student_section_id")), "section_title"));
        details.addProperty("student_school_id", text(school, "school_id"));
        details.addProperty("school_name", text(school, "school_name"));
        JsonObject year = new JsonObject();
        year.addProperty("main_acdm_yr", text(school, "acdm_year"));
        JsonArray students = new JsonArray();
        students.add(year);
        JsonObject answer = answer(true, "Signed in.");
        answer.add("details", details);
        answer.add("students", students);
        answer.addProperty("acdm_year", text(school, "acdm_year"));
        answer.addProperty("device_key", form.getOrDefault("device_key", "").isEmpty() ? UUID.randomUUID().toString() : form.get("device_key"));
        return answer;
    }

    private JsonObject teacherLogin(JsonObject request) {
        JsonObject teacher = find(seed.getAsJsonArray("teachers"), "username", text(request, "username"));
        if (teacher == null || !text(teacher, "password").equals(text(request, "password"))) {
            return answer(false, "Invalid username or password.");
        }
        String token = UUID.randomUUID().toString();
        teacherTokens.put(text(teacher, "teacher_id"), token);
        JsonObject details = new JsonObject();
        for (String key : new String[]{"teacher_id", "teacher_name", "zoom_email"}) {
            details.add(key, teacher.get(key));
        }
        details.addProperty("teacher_school_id", text(school, "school_id"));
        details.addProperty("branch_id", text(school, "branch_id"));
        details.addProperty("selected_year", text(school, "acdm_year"));
        details.addProperty("tea_token", token);
        JsonObject answer = answer(true, "Signed in.");
        answer.add("details", details);
        return answer;
    }

    private JsonObject teacherClasses(JsonObject request) {
        JsonArray classes = new JsonArray();
        for (JsonElement classId : find(seed.getAsJsonArray("teachers"), "teacher_id", text(request, "teacher_id")).getAsJsonArray("classes")) {
            JsonObject schoolClass = find(seed.getAsJsonArray("classes"), "class_id", classId.getAsString()).deepCopy();
            for (JsonElement subject : schoolClass.getAsJsonArray("subjects")) {
                subject.getAsJsonObject().add("class_id", classId);
            }
            classes.add(schoolClass);
        }
        JsonObject answer = answer(true, "");
        answer.add("classes", classes);
        return answer;
    }

    private JsonObject createMeeting(JsonObject request) {
        for (String key : new String[]{"topic", "password", "class_id", "section_id", "subject_id", "date_begin", "date_end"}) {
            if (text(request, key).trim().isEmpty()) {
                return answer(false, "The field " + key + " is required.");
            }
        }
        JsonObject teacher = find(seed.getAsJsonArray("teachers"), "teacher_id", text(request, "teacher_id"));
        if (!teacher.getAsJsonArray("classes").contains(request.get("class_id"))) {
            return answer(false, "You do not teach this class.");
        }
        LocalDateTime begin;
        LocalDateTime end;
        try {
            begin = LocalDateTime.parse(text(request, "date_begin"), TIME);
            end = LocalDateTime.parse(text(request, "date_end"), TIME);
        } catch (RuntimeException e) {
            return answer(false, "The times are not valid.");
        }
        if (!end.isAfter(begin)) {
            return answer(false, "The end time must be after the start time.");
        }
        if (!text(request, "is_confirm").equals("1")) {
            for (JsonElement element : meetings) {
                JsonObject other = element.getAsJsonObject();
                if (text(other, "teacher_id").equals(text(request, "teacher_id"))
                        && LocalDateTime.parse(text(other, "date_begin"), TIME).isBefore(end)
                        && begin.isBefore(LocalDateTime.parse(text(other, "date_end"), TIME))) {
                    JsonObject answer = answer(false, "You already have a class at this time (" + text(other, "topic") + "). Create this one too?");
                    answer.addProperty("is_confirm", "1");
                    return answer;
                }
            }
        }
        JsonObject meeting = new JsonObject();
        for (String key : new String[]{"teacher_id", "class_id", "section_id", "subject_id", "topic", "description", "password", "date_begin", "date_end"}) {
            meeting.addProperty(key, text(request, key));
        }
        addMeeting(meeting);
        return answer(true, "The class was created.");
    }

    private JsonObject deleteMeeting(JsonObject request) {
        for (JsonElement element : meetings) {
            JsonObject meeting = element.getAsJsonObject();
            if (text(meeting, "id").equals(text(request, "meeting_id")) && text(meeting, "teacher_id").equals(text(request, "teacher_id"))) {
                meetings.remove(element);
                return answer(true, "The class was deleted.");
            }
        }
        return answer(false, "The class was not found.");
    }

    private JsonObject studentMeetings(JsonObject request) {
        return list(request.get("class_id"), "class_id", text(request, "section_id"));
    }

    /** The classes whose key holds the value (and, for a student, whose sections hold the student's), with their state now. */
    private JsonObject list(JsonElement value, String key, String sectionId) {
        String now = LocalDateTime.now(KUWAIT).format(TIME);
        JsonArray data = new JsonArray();
        for (JsonElement element : meetings) {
            JsonObject meeting = element.getAsJsonObject().deepCopy();
            if (!meeting.get(key).equals(value)
                    || sectionId != null && !Arrays.asList(text(meeting, "section_id").split(",")).contains(sectionId)) {
                continue;
            }
            if (sectionId != null) {
                meeting.remove("authentication");
            }
            int status = now.compareTo(text(meeting, "date_begin")) < 0 ? 2 : now.compareTo(text(meeting, "date_end")) > 0 ? 3 : 1;
            meeting.addProperty("meeting_status", status);
            data.add(meeting);
        }
        JsonObject answer = answer(true, "");
        answer.add("data", data);
        answer.addProperty("current_time", now);
        return answer;
    }

    /** Gives a class its id, meeting number, host token and the titles of its class, sections, subject and teacher. */
    private void addMeeting(JsonObject meeting) {
        JsonObject schoolClass = find(seed.getAsJsonArray("classes"), "class_id", text(meeting, "class_id"));
        StringBuilder sections = new StringBuilder();
        for (String sectionId : text(meeting, "section_id").split(",")) {
            JsonObject section = find(schoolClass.getAsJsonArray("sections"), "section_id", sectionId);
            sections.append(sections.length() == 0 ? "" : ",").append(section == null ? sectionId : text(section, "section_title"));
        }
        meeting.addProperty("id", String.valueOf(nextMeetingId++));
        meeting.addProperty("meeting_no", String.valueOf(1_000_000_000L + random.nextInt(1_000_000_000)));
        meeting.addProperty("authentication", UUID.randomUUID().toString());
        meeting.addProperty("class_title", text(schoolClass, "class_title"));
        meeting.addProperty("section_title", sections.toString());
        meeting.addProperty("subject_title", text(find(schoolClass.getAsJsonArray("subjects"), "subject_id", text(meeting, "subject_id")), "subject_title"));
        meeting.addProperty("teacher_name", text(find(seed.getAsJsonArray("teachers"), "teacher_id", text(meeting, "teacher_id")), "teacher_name"));
        meetings.add(meeting);
    }

    private String teacherIdOf(String token) {
        for (Map.Entry<String, String> entry : teacherTokens.entrySet()) {
            if (entry.getValue().equals(token)) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static JsonObject answer(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object == null || object.get(key) == null || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static int compareVersions(String version, String minimum) {
        List<String> a = Arrays.asList(version.split("\\."));
        List<String> b = Arrays.asList(minimum.split("\\."));
        for (int i = 0; i < Math.max(a.size(), b.size()); i++) {
            int x = i < a.size() && a.get(i).matches("\\d+") ? Integer.parseInt(a.get(i)) : 0;
            int y = i < b.size() && b.get(i).matches("\\d+") ? Integer.parseInt(b.get(i)) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
