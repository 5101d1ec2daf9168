/*
 * Restores records from the text backup that ExportService writes, one line per record, and picks
 * the insert by the first field. Grade, course and type lines insert a name. A knowledge line
 * looks up those three rows by name and stores their ids, so those rows must come earlier in the
 * file or already be in the database. The imported flag records whether every line was read and
 * decides how the transaction ends.
 */
package com.zq.knowledge;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.zq.wgzx.model.Article;
import com.zq.wgzx.model.Category;
import com.zq.wgzx.model.Course;
import com.zq.wgzx.model.Tag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

/**
 * Reads wgzx/backup.bak line by line and inserts each record, then stops itself. Only with the
 * "clear" extra does it clear the existing rows first, in one transaction with the import, so that
 * a failed import rolls the clearing back; without it, it only adds rows.
 */
public class ImportService extends Service {

    public ImportService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        BufferedReader br = null;
        Toast.makeText(this, "数据恢复中", Toast.LENGTH_SHORT).show();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DataManager dataManager = DataManager.getInstance(this);
        boolean clear = intent.getBooleanExtra("clear", false);
        boolean imported = false;
        // The transaction starts before the try block so that the finally block can always end it,
        // even when the file is missing.
        if (clear) {
            dataManager.beginTransaction();
        }

        try {
            File backupFile = new File(Environment.getExternalStorageDirectory() + "/wgzx/backup.bak");

            // With no backup file, imported stays false, so a requested clear is never committed.
            if (backupFile.exists()) {
                if (clear) {
                    dataManager.clearAllTables();
                }
                FileInputStream fis = new FileInputStream(backupFile);
                br = new BufferedReader(new InputStreamReader(fis));
                String line = "";
                // readLine accepts the bare carriage return that the exporter writes as a line
                // end.
                while ((line = br.readLine()) != null) {
                    // The pipe is escaped because split takes a regex. The limit -1 keeps trailing
                    // empty fields, so a knowledge line whose last field is empty still has table[9].
                    String[] table = line.split("\\|", -1);
                    // A line whose first field matches none of the four kinds, such as a blank
                    // line, is skipped.
                    if (table[0].equals("grade")) {
                        Course course = new Course();
                        course.setName(table[1]);
                        dataManager.insertGrade(course);
                    } else if (table[0].equals("course")) {
                        Category courser = new Category();
                        courser.setName(table[1]);
                        dataManager.insertCourse(courser);
                    } else if (table[0].equals("type")) {
                        Tag type = new Tag();
                        type.setName(table[1]);
                        dataManager.insertType(type);
                    } else if (table[0].equals("knowledge")) {
                        Course grade = new Course();
                        grade.setName(table[1]);
                        // get(0) takes the first row with this name. If none exists, the exception
                        // stops the import and goes to the catch block. Without clear, rows
                        // inserted before that point stay in place.
                        grade = dataManager.queryGrade(grade).get(0);
                        Category course = new Category();
                        course.setName(table[2]);
                        course = dataManager.queryCourse(course).get(0);
                        Tag type = new Tag();
                        type.setName(table[3]);
                        type = dataManager.queryType(type).get(0);
                        Article knowledge = new Article();
                        knowledge.setGradeId(grade.getId());
                        knowledge.setCourseId(course.getId());
                        knowledge.setTypeId(type.getId());
                        knowledge.setTitle(table[4]);
                        knowledge.setQuestion(table[5]);
                        knowledge.setAnswer(table[6]);
                        // A date that does not fit the pattern throws ParseException, which also
                        // ends the import as a failure.
                        knowledge.setDate(format.parse(table[7]));
                        knowledge.setQuestionType(table[8]);
                        knowledge.setAnswerType(table[9]);
                        dataManager.insertKnowledge(knowledge);
                    }
                }
                // This is set only after the last line, so a failure on any line leaves it false.
                imported = true;
                Toast.makeText(this, "数据恢复成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "数据恢复失败，未找到备份文件", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "数据恢复失败，请重试", Toast.LENGTH_SHORT).show();
        } finally {
            if (clear) {
                // The transaction is ended here rather than after the loop, so it also ends when
                // reading fails.
                dataManager.endTransaction(imported);
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
