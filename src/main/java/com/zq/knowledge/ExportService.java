/*
 * Writes a text backup of every grade, course, type and knowledge record to wgzx/backup.bak on
 * external storage, then stops itself. Records are built in one StringBuilder and written in a
 * single call. Each record is one pipe-separated line that starts with its kind. The three name
 * tables come before the knowledge lines, which is the order ImportService needs, because a
 * knowledge line is matched to those rows by name. Any failure shows an error toast, and the
 * writer is closed in every case.
 */
package com.zq.knowledge;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.zq.wgzx.model.Category;
import com.zq.wgzx.model.Course;
import com.zq.wgzx.model.KnowledgeDetail;
import com.zq.wgzx.model.Tag;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ExportService extends Service {

    public ExportService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Toast.makeText(this,"数据备份中",Toast.LENGTH_LONG).show();

        DataManager dataManager = DataManager.getInstance(this);
        FileWriter fw = null;

        try {
            // mkdirs creates the wgzx folder, and any missing parents, only when it does not
            // already exist.
            String path = Environment.getExternalStorageDirectory() + "/wgzx";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            File backupFile = new File(path + "/backup.bak");
            // FileWriter with no append flag truncates the file, so each export replaces the
            // previous backup.
            fw = new FileWriter(backupFile);
            StringBuilder stringBuilder = new StringBuilder();
            List<Course> grades = dataManager.queryGrade(null);
            for (Course grade : grades) {
                // Each record ends with a bare carriage return, and BufferedReader.readLine in the
                // importer treats that as a line end. Example: a grade named Math is written as
                // grade|Math followed by the carriage return.
                stringBuilder.append("grade")
                        .append("|")
                        .append(grade.getName())
                        .append("\r");
            }
            List<Category> courses = dataManager.queryCourse(null);
            for (Category course : courses) {
                stringBuilder.append("course")
                        .append("|")
                        .append(course.getName())
                        .append("\r");
            }
            List<Tag> types = dataManager.queryType(null);
            for (Tag type : types) {
                stringBuilder.append("type")
                        .append("|")
                        .append(type.getName())
                        .append("\r");
            }
            List<KnowledgeDetail> knowledgeDetails = dataManager.getAllKnowledge();
            // This pattern must match the one ImportService uses to parse the date field back.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (KnowledgeDetail knowledgeDetail : knowledgeDetails) {
                // Import reads fields 1–3 as grade, course and type names, fields 4–6 as text,
                // field 7 as the date and fields 8–9 as content types, so these positions must stay in
                // step with ImportService.
                stringBuilder.append("knowledge")
                        .append("|")
                        .append(knowledgeDetail.getGradeName())
                        .append("|")
                        .append(knowledgeDetail.getCourseName())
                        .append("|")
                        .append(knowledgeDetail.getTypeName())
                        .append("|")
                        .append(knowledgeDetail.getTitle())
                        .append("|")
                        .append(knowledgeDetail.getQuestion())
                        .append("|")
                        .append(knowledgeDetail.getAnswer())
                        .append("|")
                        .append(simpleDateFormat.format(knowledgeDetail.getCreatedAt()))
                        .append("|")
                        .append(knowledgeDetail.getQuestionType())
                        .append("|")
                        .append(knowledgeDetail.getAnswerType())
                        .append("\r");
            }
            // Nothing reaches the file until the whole backup is built, so a query that fails
            // leaves the file empty, since it was already truncated when opened.
            fw.write(stringBuilder.toString());
            fw.flush();
            Toast.makeText(this, "数据备份成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据备份失败，请重试", Toast.LENGTH_SHORT).show();
        } finally {
            // fw is still null if opening the file failed, so close runs only on a writer that was
            // actually created.
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // stopSelf ends the service after this one export, because it does all its work inside
        // onStartCommand.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
