/*
 * Builds and queries a binary index that maps phone-number prefixes to area codes. genIndexFile
 * reads a space-separated text source into a number-to-area map, collapses the sorted numbers into
 * runs sharing one area, and writes an 8-byte header, a comma-joined area-code list and fixed
 * 12-byte records to the given path plus "tel.bin". searchTel normalises the number and tries one
 * or more prefix lengths, and each try goes through lookupAreaCode. lookupAreaCode opens the file,
 * loads the header and list into static fields cached by path, and binary-searches the records
 * between the header's two offsets. That cache is shared by all instances and keyed only by path,
 * so rewriting the file at the same path keeps the old header and list until another path is
 * queried.
 */
package com.melvenia.control.util.mobile;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class TelAreaUtil
{
    /**
     * Created lazily by getInstance, but the constructor is public, so other instances can exist;
     * all of them share the static lookup cache below.
     */
    private static TelAreaUtil instance = null;

    public TelAreaUtil()
    {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TelAreaUtil getInstance()
    {
        if (instance == null)
            instance = new TelAreaUtil();
        return instance;
    }

    public void genIndexFile(String indexFilePath, String sourceFile)
    {
        ArrayList<String> lines = readLines(sourceFile);
        HashMap<Long, String> telToArea = buildTelToAreaMap(lines);
        // The file name is appended directly to indexFilePath, so a directory path must already
        // end with a separator.
        writeIndexFile(indexFilePath + AREADATA, telToArea);
    }

    /**
     * Reads every line using the platform default charset. On any error the exception is printed
     * and the lines read so far are returned, which may be none.
     */
    private ArrayList<String> readLines(String sourceFile)
    {
        BufferedReader reader = null;
        ArrayList<String> strlist = new ArrayList<String>();

        try
        {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(sourceFile)));

            String line = reader.readLine();
            while (line != null)
            {
                strlist.add(line);
                line = reader.readLine();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                if (reader != null)
                {
                    reader.close();
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return strlist;
    }

    /**
     * Each line holds one or more numbers separated by single spaces, then a final token whose
     * first character is dropped to give the area. For example, "1300000 1300001 #571" maps both
     * numbers to "571". A non-numeric token throws NumberFormatException, and a number repeated on
     * a later line takes that line's area.
     */
    HashMap<Long, String> buildTelToAreaMap(ArrayList<String> strList)
    {
        HashMap<Long, String> telToArea = new HashMap<Long, String>();
        for (String line : strList)
        {
            String[] items = line.split(" ");
            int len = items.length;
            String strArea = items[len - 1].substring(1);
            for (int i = 0; i < len - 1; i++)
            {
                Long phonenum = Long.valueOf(items[i]);
                telToArea.put(phonenum, strArea);
            }
        }

        return telToArea;
    }

    /**
     * When the previous record points at the same area index, it is extended instead of a new one
     * being added, so its count then covers any gap. For example, base 100 count 5 followed by
     * base 110 count 3 becomes base 100 count 10 + 3 = 13, covering 100 to 112. Records must
     * arrive in ascending base order.
     */
    private void addRecord(ArrayList<Record> rl, Record rec)
    {
        int size = rl.size();
        if (size > 0 && rl.get(size - 1).areaCodeIndex == rec.areaCodeIndex)
        {
            Record lastrecord = rl.get(size - 1);
            lastrecord.numCount = (int) (rec.baseTelNum - lastrecord.baseTelNum)
                    + rec.numCount;
        } else
            rl.add(rec);
    }

    private void writeIndexFile(String telFile,
            HashMap<Long, String> telToAreaCode)
    {
        // 获取所有出现过的区号，去掉重复的
        ArrayList<String> tmpAreaCodes = new ArrayList<String>(
                telToAreaCode.values());
        // Area indices are positions in this list. Its order follows HashMap iteration, not any
        // sort, and duplicates are skipped with a linear contains check.
        ArrayList<String> strAreaCodes = new ArrayList<String>();
        for (String str : tmpAreaCodes)
            if (!strAreaCodes.contains(str))
                strAreaCodes.add(str);

        tmpAreaCodes.clear();

        // 生成区号列表
        StringBuffer sb = new StringBuffer();
        for (String str : strAreaCodes)
            sb.append(str + ",");
        // Drops the trailing comma, so the stored list is the indexed areas joined by commas.
        sb.deleteCharAt(sb.length() - 1);
        AreaCode areaCode = new AreaCode(sb.toString());
        areaCode.print();

        // 获取电话号码列表，排列
        ArrayList<Long> telNunms = new ArrayList<Long>(telToAreaCode.keySet());
        // Both the run detection below and the binary search in lookups depend on ascending base
        // numbers.
        Collections.sort(telNunms);

        // 依次读取电话号码，判断其号段是否需要分开，对连续的且区号相同的号段进行合并记录
        ArrayList<Record> rl = new ArrayList<Record>();

        long baseNum = 0;
        int numCnt = 0;
        String baseArea = null;
        // Builds runs of consecutive numbers that share one area. For example, 500, 501 and 502 in
        // the same area become base 500, count 3; a gap such as 504, or a change of area, closes
        // the run. numCnt is 0 only before the first number.
        for (Long tm : telNunms)
        {
            if (numCnt == 0)
            {
                baseNum = tm;
                baseArea = telToAreaCode.get(tm);
                numCnt = 1;
            } else if (tm == baseNum + numCnt
                    && baseArea.equals(telToAreaCode.get(tm)))
                numCnt++;
            else
            {
                addRecord(rl, new Record(baseNum, numCnt, strAreaCodes
                        .indexOf(baseArea)));

                baseNum = tm;
                baseArea = telToAreaCode.get(tm);
                numCnt = 1;
            }
        }
        // Flushes the run still open after the loop.
        addRecord(rl, new Record(baseNum, numCnt, strAreaCodes.indexOf(baseArea)));

        // 序列化到文件
        RandomAccessFile file = null;
        try
        {
            // Mode "rw" does not truncate an existing file; lookups only read within the offsets
            // stored in the header.
            file = new RandomAccessFile(telFile, "rw");
            file.seek(0);
            Hearder header = new Hearder();
            // Records start after the 8-byte header and the list's 4-byte length plus its bytes.
            // lastRecordOffset is the start of the final 12-byte record: 3 records from offset 40
            // give 40 + 2 * 12 = 64.
            header.recordsOffset = header.Size() + areaCode.Size();
            header.lastRecordOffset = header.recordsOffset + (rl.size() - 1)
                    * rl.get(0).Size();
            header.print();

            // 写头文件、区号列表和记录
            header.write(file);
            areaCode.write(file);
            for (Record rd : rl)
                rd.write(file);

        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                if (file != null)
                {
                    file.close();
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查找电话号码的区号
     * 
     * @param telNum
     *            电话号码
     */
    public String searchTel(String indexFilePath, String telNum)
    {
        return searchTel(indexFilePath, telNum, false);
    }

    /**
     * Strips a leading "+" and then "86", then tries prefixes from longest to shortest and returns
     * the first hit. After a leading "0" the next 3 digits are tried, then 2, so "01012345678"
     * tries 101 and then 10. A number starting with "1" and longer than 7 digits tries its first 8
     * digits, then the whole number, then the first 7. Anything else is looked up whole. Only the
     * last lookup honours returnOnMiss. Input too short for the prefix checks, or containing
     * non-digits, throws.
     */
    public String searchTel(String indexFilePath, String telNum,
            boolean returnOnMiss)
    {
        StringBuffer sb = new StringBuffer(telNum);
        if (sb.charAt(0) == '+')
            sb.deleteCharAt(0);
        if (sb.charAt(0) == '8' && sb.charAt(1) == '6')
            sb.delete(0, 2);

        String strArea = null;

        if (sb.charAt(0) == '0')
        {
            sb.deleteCharAt(0);
            if (sb.length() >= 3)
                sb.delete(3, sb.length());
            strArea = lookupAreaCode(indexFilePath, Long.valueOf(sb.toString()),
                    false);
            if (strArea != null)
                return strArea;
            if (sb.length() >= 2)
                sb.delete(2, sb.length());
        }
        else if (sb.charAt(0) == '1' && sb.length() > 7)
        {
            strArea = lookupAreaCode(indexFilePath,
                    Long.valueOf(sb.substring(0, 8)), false);
            if (strArea != null)
                return strArea;
            strArea = lookupAreaCode(indexFilePath, Long.valueOf(sb.toString()),
                    false);
            if (strArea != null)
                return strArea;

            if (sb.length() > 7)
                sb.delete(7, sb.length());
        }

        strArea = lookupAreaCode(indexFilePath, Long.valueOf(sb.toString()),
                returnOnMiss);
        return strArea;
    }

    /**
     * Opens the file on every call but rereads the header and list only when indexFilePath differs
     * from the cached path. A miss returns null because getCodeByIndex rejects index -1. Any I/O
     * or parse error is printed and also yields null.
     */
    private String lookupAreaCode(String indexFilePath, long telNum,
            boolean useLastAreaCodeOnMiss)
    {
        RandomAccessFile indexFile = null;
        try
        {
            indexFile = new RandomAccessFile(indexFilePath + AREADATA, "r");

            // 头信息和区号列表按索引文件路径缓存
            if (cachedIndexPath == null
                    || cachedIndexPath.equals(indexFilePath) == false)
            {
                cachedIndexPath = indexFilePath;
                header = new Hearder();
                header.read(indexFile);
                header.print();
                areaCode = new AreaCode();
                areaCode.read(indexFile);
                areaCode.print();
            }

            int areaCodeIndex = binarySearchRecord(indexFile,
                    header.recordsOffset, header.lastRecordOffset, telNum,
                    useLastAreaCodeOnMiss);
            return areaCode.getCodeByIndex(areaCodeIndex);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            try
            {
                if (indexFile != null)
                {
                    indexFile.close();
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Searches an inclusive range of record start offsets. midPos stays aligned to the 12-byte
     * record size relative to fromPos: from 40 to 76 gives 36 / 12 / 2 * 12 = 12, so offset 52.
     * Each step narrows the range by whole records until the bounds cross. On a miss, returnOnMiss
     * gives the area index of the last record read, which is a neighbour of the number; otherwise
     * the result is -1.
     */
    private int binarySearchRecord(RandomAccessFile indexFile, long fromOffset,
            long toOffset, long lookTelNum, boolean returnOnMiss)
            throws IOException
    {
        Record rec = new Record();
        long fromPos = fromOffset;
        long toPos = toOffset;
        while (true)
        {
            long midPos = fromPos + (toPos - fromPos) / rec.Size() / 2
                    * rec.Size();
            indexFile.seek(midPos);
            rec.read(indexFile);
            if (rec.inWhich(lookTelNum) > 0)
            {
                fromPos = midPos + rec.Size();
            } else if (rec.inWhich(lookTelNum) < 0)
            {
                toPos = midPos - rec.Size();
            } else
                return rec.areaCodeIndex;

            if (fromPos > toPos)
                break;
        }
        return returnOnMiss ? rec.areaCodeIndex : -1;
    }

    /**
     * Holds two big-endian ints: the offset of the first record and the offset of the last record.
     */
    class Hearder
    {
        public int recordsOffset;
        public int lastRecordOffset;

        public int Size()
        {
            return 8;
        }

        public void write(RandomAccessFile file) throws IOException
        {
            file.writeInt(recordsOffset);
            file.writeInt(lastRecordOffset);
        }

        public void read(RandomAccessFile file) throws IOException
        {
            recordsOffset = file.readInt();
            lastRecordOffset = file.readInt();
        }

        public void print()
        {
        }
    }

    class AreaCode
    {
        private String codeList;
        private String codeArray[];

        public AreaCode()
        {
            this("");
        }

        public AreaCode(String areacode)
        {
            codeList = areacode;
            codeArray = null;
        }

        public int Size()
        {
            // The list's byte length in the default charset plus its 4-byte length prefix; write
            // uses the same encoding, so this matches the bytes written.
            return 4 + codeList.getBytes().length;
        }

        public void print()
        {
        }

        public void write(RandomAccessFile file) throws IOException
        {
            file.writeInt(codeList.getBytes().length);
            file.write(codeList.getBytes());
        }

        public void read(RandomAccessFile file) throws IOException
        {
            int length = file.readInt();
            byte[] bytes = new byte[length];
            file.read(bytes);
            codeList = new String(bytes);
        }

        /**
         * Splits the list on first use only. Any index outside it, including the -1 miss marker,
         * gives null.
         */
        public String getCodeByIndex(int index)
        {
            if (codeArray == null)
                codeArray = codeList.split(",");

            if (index < 0 || codeArray == null || index >= codeArray.length)
                return null;

            return codeArray[index];
        }
    }

    class Record
    {
        // 电话号的起始值，最大为11位手机号码
        long baseTelNum;
        // 从起始号码计，其后有多少个号码也属于同一个区号
        int numCount;
        // 该号码所属的区号，保存的其实是区号列表中的索引值
        int areaCodeIndex;

        public Record()
        {
            this(0, 0, 0);
        }

        public Record(long baseNum, int numCnt, int areacodeIndex)
        {
            baseTelNum = baseNum;
            numCount = numCnt;
            areaCodeIndex = areacodeIndex;
        }

        public void print()
        {
        }

        public int Size()
        {
            return 8 + 4;
        }

        /**
         * Packs the count into the high 16 bits and the area index into the low 16 bits of one
         * int. read shifts back with sign extension, so counts must stay below 32768 and indices
         * below 65536 to round-trip.
         */
        public void write(RandomAccessFile file) throws IOException
        {
            file.writeLong(baseTelNum);
            int tmp = numCount << 16;
            tmp += (0x0000FFFF & areaCodeIndex);
            file.writeInt(tmp);
        }

        public void read(RandomAccessFile file) throws IOException
        {
            baseTelNum = file.readLong();
            int tmp = file.readInt();
            numCount = tmp >> 16;
            areaCodeIndex = tmp & 0x0000FFFF;
        }

        /**
         * Returns -1 below the run, 1 at or past base + count, and 0 inside it; binarySearchRecord
         * uses this to move right, move left or stop.
         */
        public int inWhich(long theNum)
        {
            if (theNum < baseTelNum)
                return -1;
            else if (theNum >= baseTelNum + numCount)
                return 1;
            else
                return 0;
        }

    }

    public final String AREADATA = "tel.bin";
    /**
     * Computed once at class load from the external storage directory.
     */
    public static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CXDM/DownloadCaiXiangImage"+"/";// 用于保存文件的目录
    private static final String INDEX_FILE_NAME = "tel.bin";
    
    /**
     * Lookup cache shared by every instance and keyed by cachedIndexPath; access to it is not
     * synchronized.
     */
    private static Hearder header = null;
    private static AreaCode areaCode = null;
    private static String cachedIndexPath = null;
}
