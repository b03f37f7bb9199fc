-- 健康管理师题库 (yjkgls.db) 的建库 SQL。aes('明文') 由 data/BuildQuestionBank.java 换成 AESUtils 可解的 Base64 密文。
CREATE TABLE `app` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appCode` TEXT, `updateTime` TEXT);
CREATE TABLE `keMu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeCode` TEXT, `typeDesc` TEXT, `parentId` TEXT, `appCode` TEXT);
CREATE TABLE `Question` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionType` INTEGER NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `resolve` TEXT, `typeCode` TEXT, `answerJson` TEXT);
CREATE TABLE `special` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeId` TEXT NOT NULL, `typeCode` TEXT NOT NULL, `typeName` TEXT NOT NULL, `subjectNum` INTEGER NOT NULL);
CREATE TABLE `list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `typeCode` TEXT NOT NULL, `title` TEXT NOT NULL, `parentId` TEXT NOT NULL, `typeId` TEXT NOT NULL, `flag` INTEGER NOT NULL, `subjectNum` INTEGER NOT NULL, `collectNum` INTEGER NOT NULL, `errorNum` INTEGER NOT NULL, `noteNum` INTEGER NOT NULL);
CREATE TABLE `listquestionrelation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionId` INTEGER NOT NULL, `specialQuestionId` TEXT, `typeCode` TEXT NOT NULL);
PRAGMA user_version = 1;

INSERT INTO app (appCode, updateTime) VALUES ('yjkgls', '2026-12-01 08:00:00');

-- 科目：一级 jkgl；二级 jkgl3、jkgl2
INSERT INTO kemu (typeCode, typeDesc, parentId, appCode) VALUES
('jkgl', aes('健康管理师'), NULL, 'yjkgls'),
('jkgl3', aes('健康管理师（三级）'), 'jkgl', NULL),
('jkgl2', aes('健康管理师（二级）'), 'jkgl', NULL);

-- 专项：typeId 1 章节练习，2 模拟考试；subjectNum = 其下题数
INSERT INTO special (typeId, typeCode, typeName, subjectNum) VALUES
('1', 'jkgl3', aes('章节练习'), 18),
('2', 'jkgl3', aes('模拟考试'), 6),
('1', 'jkgl2', aes('章节练习'), 3);

-- 章节：flag 1 = 有题的末级章节，0 = 含子章节
INSERT INTO list (code, typeCode, title, parentId, typeId, flag, subjectNum, collectNum, errorNum, noteNum) VALUES
('jkgl301', 'jkgl3', aes('第一章 健康管理概论'), 'jkgl3', '1', 0, 15, 0, 0, 0),
('jkgl30101', 'jkgl3', aes('第一节 健康管理的基本概念'), 'jkgl301', '1', 1, 12, 0, 0, 0),
('jkgl30102', 'jkgl3', aes('第二节 健康风险评估'), 'jkgl301', '1', 1, 3, 0, 0, 0),
('jkgl302', 'jkgl3', aes('第二章 流行病学与医学统计学基础'), 'jkgl3', '1', 1, 3, 0, 0, 0),
('jkgl311', 'jkgl3', aes('模拟试卷一'), 'jkgl3', '2', 1, 3, 0, 0, 0),
('jkgl312', 'jkgl3', aes('模拟试卷二'), 'jkgl3', '2', 1, 3, 0, 0, 0),
('jkgl201', 'jkgl2', aes('第一章 健康干预与行为指导'), 'jkgl2', '1', 1, 3, 0, 0, 0);

-- 试题：questionType 1 单选/判断，2 多选，4 问答（answerJson 为空数组，参考答案见 answer 与解析）
INSERT INTO question (id, questionType, question, answer, resolve, typeCode, answerJson) VALUES
(1, 1, aes('健康管理的核心是（　）。'), 'A', aes('健康管理以控制健康危险因素为核心，通过对健康风险的评估和控制达到维护和促进健康的目的。'), 'jkgl3',
 aes('[{"answer":"健康风险的评估和控制","id":1,"itemDesc":"A","questionId":1,"selected":false},{"answer":"疾病的诊断和治疗","id":2,"itemDesc":"B","questionId":1,"selected":false},{"answer":"医疗费用的报销","id":3,"itemDesc":"C","questionId":1,"selected":false},{"answer":"新药的研发","id":4,"itemDesc":"D","questionId":1,"selected":false}]')),
(2, 1, aes('世界卫生组织认为，健康不仅是没有疾病或虚弱，而且是（　）的完好状态。'), 'B', aes('WHO（1948）：健康是身体、心理和社会适应的完好状态，而不仅仅是没有疾病或虚弱。'), 'jkgl3',
 aes('[{"answer":"身体上","id":1,"itemDesc":"A","questionId":2,"selected":false},{"answer":"身体、心理和社会适应","id":2,"itemDesc":"B","questionId":2,"selected":false},{"answer":"心理上","id":3,"itemDesc":"C","questionId":2,"selected":false},{"answer":"经济和生活","id":4,"itemDesc":"D","questionId":2,"selected":false}]')),
(3, 1, aes('健康管理的基本步骤依次是（　）。'), 'B', aes('三个基本步骤：了解和掌握健康（收集健康信息）→关心和评价健康（健康风险评估）→改善和促进健康（健康干预），并循环往复。'), 'jkgl3',
 aes('[{"answer":"健康干预—健康评估—收集信息","id":1,"itemDesc":"A","questionId":3,"selected":false},{"answer":"收集健康信息—健康风险评估—健康干预","id":2,"itemDesc":"B","questionId":3,"selected":false},{"answer":"健康风险评估—收集信息—跟踪随访","id":3,"itemDesc":"C","questionId":3,"selected":false},{"answer":"健康教育—体检—治疗","id":4,"itemDesc":"D","questionId":3,"selected":false}]')),
(4, 1, aes('判断题：健康管理只面向已经患病的人群，健康人群不需要健康管理。'), 'B', aes('错误。健康管理的对象包括健康人群、亚健康人群和疾病人群。'), 'jkgl3',
 aes('[{"answer":"正确","id":1,"itemDesc":"A","questionId":4,"selected":false},{"answer":"错误","id":2,"itemDesc":"B","questionId":4,"selected":false}]')),
(5, 1, aes('健康管理常用服务流程的第一步通常是（　）。'), 'A', aes('常用服务流程：健康管理体检→健康评估→个人健康管理咨询→个人健康管理后续服务→专项的健康及疾病管理服务。'), 'jkgl3',
 aes('[{"answer":"健康管理体检","id":1,"itemDesc":"A","questionId":5,"selected":false},{"answer":"健康干预","id":2,"itemDesc":"B","questionId":5,"selected":false},{"answer":"个人健康管理咨询","id":3,"itemDesc":"C","questionId":5,"selected":false},{"answer":"专项健康及疾病管理服务","id":4,"itemDesc":"D","questionId":5,"selected":false}]')),
(6, 1, aes('下列不属于健康管理特点的是（　）。'), 'D', aes('健康管理的特点是标准化、量化、个体化和系统化。'), 'jkgl3',
 aes('[{"answer":"标准化","id":1,"itemDesc":"A","questionId":6,"selected":false},{"answer":"个体化","id":2,"itemDesc":"B","questionId":6,"selected":false},{"answer":"系统化","id":3,"itemDesc":"C","questionId":6,"selected":false},{"answer":"临床化","id":4,"itemDesc":"D","questionId":6,"selected":false}]')),
(7, 1, aes('下列慢性病危险因素中，属于可改变的行为危险因素的是（　）。'), 'D', aes('年龄、性别、遗传属于不可改变的危险因素；吸烟、不合理膳食、缺乏身体活动、过量饮酒属于可改变的行为危险因素。'), 'jkgl3',
 aes('[{"answer":"年龄","id":1,"itemDesc":"A","questionId":7,"selected":false},{"answer":"性别","id":2,"itemDesc":"B","questionId":7,"selected":false},{"answer":"遗传","id":3,"itemDesc":"C","questionId":7,"selected":false},{"answer":"吸烟","id":4,"itemDesc":"D","questionId":7,"selected":false}]')),
(8, 2, aes('健康管理的基本步骤包括（　）。'), 'A,B,C', aes('健康管理的三个基本步骤是收集健康信息、健康风险评估和健康干预；药物治疗属于临床医疗。'), 'jkgl3',
 aes('[{"answer":"了解和掌握健康，即收集健康信息","id":1,"itemDesc":"A","questionId":8,"selected":false},{"answer":"关心和评价健康，即健康风险评估","id":2,"itemDesc":"B","questionId":8,"selected":false},{"answer":"改善和促进健康，即健康干预","id":3,"itemDesc":"C","questionId":8,"selected":false},{"answer":"药物治疗","id":4,"itemDesc":"D","questionId":8,"selected":false}]')),
(9, 2, aes('健康管理的特点包括（　）。'), 'A,B,C,D', aes('健康管理的特点是标准化、量化、个体化和系统化。'), 'jkgl3',
 aes('[{"answer":"标准化","id":1,"itemDesc":"A","questionId":9,"selected":false},{"answer":"量化","id":2,"itemDesc":"B","questionId":9,"selected":false},{"answer":"个体化","id":3,"itemDesc":"C","questionId":9,"selected":false},{"answer":"系统化","id":4,"itemDesc":"D","questionId":9,"selected":false},{"answer":"商业化","id":5,"itemDesc":"E","questionId":9,"selected":false}]')),
(10, 2, aes('下列属于行为生活方式危险因素的有（　）。'), 'A,B,C', aes('吸烟、过量饮酒、缺乏身体活动都是行为生活方式因素；家族遗传史属于生物遗传因素。'), 'jkgl3',
 aes('[{"answer":"吸烟","id":1,"itemDesc":"A","questionId":10,"selected":false},{"answer":"过量饮酒","id":2,"itemDesc":"B","questionId":10,"selected":false},{"answer":"缺乏身体活动","id":3,"itemDesc":"C","questionId":10,"selected":false},{"answer":"家族遗传史","id":4,"itemDesc":"D","questionId":10,"selected":false}]')),
(11, 4, aes('简述健康管理的概念。'), '对个体或群体的健康状况及其危险因素进行全面检测、评估、有效干预与连续跟踪服务的医学行为及过程。',
 aes('参考答案：健康管理是以现代健康概念和新的医学模式以及中医治未病为指导，运用医学和管理学的理论、技术和方法，对个体或群体整体健康状况及其影响健康的危险因素进行全面检测、评估、有效干预与连续跟踪服务的医学行为及过程，目的是以最小投入获取最大的健康效益。'), 'jkgl3', aes('[]')),
(12, 4, aes('健康管理的基本策略有哪些？'), '生活方式管理、需求管理、疾病管理、灾难性病伤管理、残疾管理、综合的群体健康管理。',
 aes('参考答案：生活方式管理、需求管理、疾病管理、灾难性病伤管理、残疾管理和综合的群体健康管理。其中生活方式管理是其他策略的基础。'), 'jkgl3', aes('[]')),
(13, 1, aes('健康风险评估的主要目的是（　）。'), 'B', aes('健康风险评估是估计个体在一定时间内发生某种疾病或因某种疾病死亡的可能性，而不是作出诊断。'), 'jkgl3',
 aes('[{"answer":"诊断疾病","id":1,"itemDesc":"A","questionId":13,"selected":false},{"answer":"估计个体在一定时间内发生某种疾病或死亡的可能性","id":2,"itemDesc":"B","questionId":13,"selected":false},{"answer":"确定治疗方案","id":3,"itemDesc":"C","questionId":13,"selected":false},{"answer":"计算医疗费用","id":4,"itemDesc":"D","questionId":13,"selected":false}]')),
(14, 1, aes('体重指数（BMI）的计算公式是（　）。'), 'B', aes('BMI = 体重(kg) ÷ 身高(m)²。我国成人BMI 18.5～23.9为正常，24.0～27.9为超重，≥28.0为肥胖。'), 'jkgl3',
 aes('[{"answer":"体重(kg) ÷ 身高(m)","id":1,"itemDesc":"A","questionId":14,"selected":false},{"answer":"体重(kg) ÷ 身高(m)²","id":2,"itemDesc":"B","questionId":14,"selected":false},{"answer":"身高(cm) − 105","id":3,"itemDesc":"C","questionId":14,"selected":false},{"answer":"腰围 ÷ 臀围","id":4,"itemDesc":"D","questionId":14,"selected":false}]')),
(15, 2, aes('健康风险评估的基本步骤包括（　）。'), 'A,B,C', aes('健康风险评估的基本步骤：问卷收集个人健康信息、危险度计算、形成评估报告。'), 'jkgl3',
 aes('[{"answer":"收集个人健康信息","id":1,"itemDesc":"A","questionId":15,"selected":false},{"answer":"危险度计算","id":2,"itemDesc":"B","questionId":15,"selected":false},{"answer":"形成评估报告","id":3,"itemDesc":"C","questionId":15,"selected":false},{"answer":"开具处方","id":4,"itemDesc":"D","questionId":15,"selected":false}]')),
(16, 1, aes('描述疾病分布时所说的“三间分布”是指（　）。'), 'A', aes('三间分布指疾病的时间分布、地区分布和人群分布。'), 'jkgl3',
 aes('[{"answer":"时间、地区、人群分布","id":1,"itemDesc":"A","questionId":16,"selected":false},{"answer":"年龄、性别、职业分布","id":2,"itemDesc":"B","questionId":16,"selected":false},{"answer":"城市、农村、山区分布","id":3,"itemDesc":"C","questionId":16,"selected":false},{"answer":"发病、患病、死亡分布","id":4,"itemDesc":"D","questionId":16,"selected":false}]')),
(17, 1, aes('发病率是指（　）。'), 'A', aes('发病率反映新病例出现的频率；某时点现患病例所占比例是时点患病率；患者中死于该病的比例是病死率。'), 'jkgl3',
 aes('[{"answer":"一定时期内特定人群中某病新病例出现的频率","id":1,"itemDesc":"A","questionId":17,"selected":false},{"answer":"某时点人群中某病现患病例所占的比例","id":2,"itemDesc":"B","questionId":17,"selected":false},{"answer":"某病患者中死于该病的比例","id":3,"itemDesc":"C","questionId":17,"selected":false},{"answer":"人群中死亡者所占的比例","id":4,"itemDesc":"D","questionId":17,"selected":false}]')),
(18, 2, aes('下列属于分析性流行病学研究方法的有（　）。'), 'A,B', aes('分析性研究包括病例对照研究和队列研究；现况调查和生态学研究属于描述性研究。'), 'jkgl3',
 aes('[{"answer":"病例对照研究","id":1,"itemDesc":"A","questionId":18,"selected":false},{"answer":"队列研究","id":2,"itemDesc":"B","questionId":18,"selected":false},{"answer":"现况调查","id":3,"itemDesc":"C","questionId":18,"selected":false},{"answer":"生态学研究","id":4,"itemDesc":"D","questionId":18,"selected":false}]')),
(19, 1, aes('《中国居民膳食指南（2022）》建议成年人每天食盐摄入量不超过（　）。'), 'B', aes('指南建议成年人每天摄入食盐不超过5g，烹调油25～30g。'), 'jkgl3',
 aes('[{"answer":"3g","id":1,"itemDesc":"A","questionId":19,"selected":false},{"answer":"5g","id":2,"itemDesc":"B","questionId":19,"selected":false},{"answer":"6g","id":3,"itemDesc":"C","questionId":19,"selected":false},{"answer":"10g","id":4,"itemDesc":"D","questionId":19,"selected":false}]')),
(20, 1, aes('按照《中国高血压防治指南》，成人正常血压是指（　）。'), 'A', aes('正常血压：收缩压＜120mmHg且舒张压＜80mmHg；收缩压≥140mmHg和（或）舒张压≥90mmHg为高血压。'), 'jkgl3',
 aes('[{"answer":"收缩压＜120mmHg且舒张压＜80mmHg","id":1,"itemDesc":"A","questionId":20,"selected":false},{"answer":"收缩压＜140mmHg且舒张压＜90mmHg","id":2,"itemDesc":"B","questionId":20,"selected":false},{"answer":"收缩压＜130mmHg且舒张压＜85mmHg","id":3,"itemDesc":"C","questionId":20,"selected":false},{"answer":"收缩压＜160mmHg且舒张压＜95mmHg","id":4,"itemDesc":"D","questionId":20,"selected":false}]')),
(21, 4, aes('简述一级预防的含义及主要措施。'), '一级预防即病因预防，在疾病发生前针对病因和危险因素采取措施。',
 aes('参考答案：一级预防又称病因预防，是在疾病尚未发生时针对病因或危险因素采取措施，是预防疾病的根本措施。主要措施包括健康教育、合理膳食、适量运动、戒烟限酒、心理平衡、预防接种和改善环境等。'), 'jkgl3', aes('[]')),
(22, 1, aes('维生素D缺乏可引起儿童（　）。'), 'A', aes('维生素D缺乏：儿童佝偻病、成人骨质软化症；维生素C缺乏致坏血病，维生素A缺乏致夜盲症，维生素B1缺乏致脚气病。'), 'jkgl3',
 aes('[{"answer":"佝偻病","id":1,"itemDesc":"A","questionId":22,"selected":false},{"answer":"坏血病","id":2,"itemDesc":"B","questionId":22,"selected":false},{"answer":"夜盲症","id":3,"itemDesc":"C","questionId":22,"selected":false},{"answer":"脚气病","id":4,"itemDesc":"D","questionId":22,"selected":false}]')),
(23, 1, aes('《中国居民膳食指南（2022）》推荐成年人每周累计进行中等强度身体活动至少（　）分钟。'), 'C', aes('指南推荐每周至少5天中等强度身体活动，累计150分钟以上。'), 'jkgl3',
 aes('[{"answer":"60","id":1,"itemDesc":"A","questionId":23,"selected":false},{"answer":"100","id":2,"itemDesc":"B","questionId":23,"selected":false},{"answer":"150","id":3,"itemDesc":"C","questionId":23,"selected":false},{"answer":"300","id":4,"itemDesc":"D","questionId":23,"selected":false}]')),
(24, 2, aes('下列属于宏量营养素的有（　）。'), 'A,B,C', aes('宏量营养素是蛋白质、脂类和碳水化合物；维生素和矿物质属于微量营养素。'), 'jkgl3',
 aes('[{"answer":"蛋白质","id":1,"itemDesc":"A","questionId":24,"selected":false},{"answer":"脂类","id":2,"itemDesc":"B","questionId":24,"selected":false},{"answer":"碳水化合物","id":3,"itemDesc":"C","questionId":24,"selected":false},{"answer":"维生素","id":4,"itemDesc":"D","questionId":24,"selected":false}]')),
(25, 1, aes('行为改变阶段模式中，打算在未来6个月内采取行动的阶段是（　）。'), 'B', aes('无打算阶段：6个月内无改变打算；打算阶段：打算在未来6个月内行动；准备阶段：将在未来1个月内行动。'), 'jkgl2',
 aes('[{"answer":"无打算阶段","id":1,"itemDesc":"A","questionId":25,"selected":false},{"answer":"打算阶段","id":2,"itemDesc":"B","questionId":25,"selected":false},{"answer":"准备阶段","id":3,"itemDesc":"C","questionId":25,"selected":false},{"answer":"行动阶段","id":4,"itemDesc":"D","questionId":25,"selected":false}]')),
(26, 2, aes('健康信念模式中，影响个体采纳健康行为的因素有（　）。'), 'A,B,C,D', aes('健康信念模式包括感知疾病的威胁（易感性、严重性）、感知健康行为的益处和障碍、自我效能以及提示因素。'), 'jkgl2',
 aes('[{"answer":"感知疾病的威胁","id":1,"itemDesc":"A","questionId":26,"selected":false},{"answer":"感知健康行为的益处和障碍","id":2,"itemDesc":"B","questionId":26,"selected":false},{"answer":"自我效能","id":3,"itemDesc":"C","questionId":26,"selected":false},{"answer":"提示因素","id":4,"itemDesc":"D","questionId":26,"selected":false}]')),
(27, 4, aes('简述戒烟干预的“5A”方法。'), '询问、建议、评估、帮助、安排随访。',
 aes('参考答案：Ask询问吸烟情况；Advise建议吸烟者戒烟；Assess评估其戒烟意愿；Assist帮助有意愿者戒烟（制订计划、咨询、药物）；Arrange安排随访，预防复吸。'), 'jkgl2', aes('[]'));

INSERT INTO listquestionrelation (questionId, specialQuestionId, typeCode) VALUES
(1,'jkgl30101','jkgl3'),(2,'jkgl30101','jkgl3'),(3,'jkgl30101','jkgl3'),(4,'jkgl30101','jkgl3'),(5,'jkgl30101','jkgl3'),(6,'jkgl30101','jkgl3'),
(7,'jkgl30101','jkgl3'),(8,'jkgl30101','jkgl3'),(9,'jkgl30101','jkgl3'),(10,'jkgl30101','jkgl3'),(11,'jkgl30101','jkgl3'),(12,'jkgl30101','jkgl3'),
(13,'jkgl30102','jkgl3'),(14,'jkgl30102','jkgl3'),(15,'jkgl30102','jkgl3'),
(16,'jkgl302','jkgl3'),(17,'jkgl302','jkgl3'),(18,'jkgl302','jkgl3'),
(19,'jkgl311','jkgl3'),(20,'jkgl311','jkgl3'),(21,'jkgl311','jkgl3'),
(22,'jkgl312','jkgl3'),(23,'jkgl312','jkgl3'),(24,'jkgl312','jkgl3'),
(25,'jkgl201','jkgl2'),(26,'jkgl201','jkgl2'),(27,'jkgl201','jkgl2');
